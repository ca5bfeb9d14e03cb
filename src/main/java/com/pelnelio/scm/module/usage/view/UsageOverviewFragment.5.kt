package com.pelnelio.scm.module.usage.view

import android.content.Intent
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.pelnelio.scm.application.GlobalAccess
import com.pelnelio.scm.application.callback.FragmentCommListener
import com.pelnelio.scm.application.utils.FileUtils
import com.pelnelio.scm.application.utils.SCMDateUtils
import com.pelnelio.scm.application.utils.SLog
import com.pelnelio.scm.application.utils.SharedUser
import com.pelnelio.scm.application.utils.UrlBuilder
import com.pelnelio.scm.application.utils.Utility
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.parseString
import com.pelnelio.scm.module.usage.model.UsageMeterData
import java.io.BufferedInputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Date
import org.json.JSONObject

/**
 * Serves as its own listener for fragment callbacks and for the usage date-range filter dialog.
 */
class UsageOverviewFragment : BaseUsageFragment(), FragmentCommListener,
    UsageDateRangeDialogFragment.UsageDateRangeFilterListener {

    private var selectedMeter: UsageMeterData? = null
    /**
     * Both dates start at creation time, so until a range is picked, From and To are the same day.
     */
    private var loadFactorFromDate: Date = Date()
    private var loadFactorToDate: Date = Date()

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): Fragment {
            val fragment = UsageOverviewFragment()
            val args = Bundle().apply {
                bundle?.let { putAll(it) }
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun getExportExcelData() {
        showLoader()
        // The network and file I/O run on a plain background thread; every UI step is posted back
        // with runOnUiThread.
        val worker = Runnable { exportExcelWorker(this) }
        Thread(worker).start()
    }

    /**
     * If the fragment's activity is gone, activity is null and none of the posted UI blocks run.
     */
    private fun exportExcelWorker(fragment: UsageOverviewFragment) {
        try {
            clean(Utility.defaultServiceAddress?.serviceAccountNumber)
            // Both Excel exports write this same cache file name for an account, so each run
            // overwrites the last.
            val excelFile = File(
                GlobalAccess.globalAppContext.cacheDir,
                "ExportExcel_${clean(Utility.defaultServiceAddress?.serviceAccountNumber)}.xlsx"
            )
            val fileUrl = excelFile.absolutePath
            val file = File(fileUrl)
            // The file is created or truncated before the request, so a failed download still
            // leaves it behind.
            val outputStream = FileOutputStream(file)
            val url = UrlBuilder.url("https://utility.example/usageapi/api/V1/Export")
                .queryParam("AccountNumber", clean(Utility.defaultServiceAddress?.serviceAccountNumber))
                .queryParam("MeterNumber", clean(fragment.selectedMeter?.meterNumber))
                .queryParam(
                    "From",
                    SCMDateUtils.convertDateToString(fragment.loadFactorFromDate, "yyyy-MM-dd")
                )
                .queryParam("To", SCMDateUtils.convertDateToString(fragment.loadFactorToDate, "yyyy-MM-dd"))
                .queryParam("Uom", "kWh")
                .queryParam(
                    "Periodicity",
                    fragment.getDurationForGraph(fragment.usageFilterData.filterSelection.selectedDuration)
                )
                .queryParam("ServiceType", "Electricity")
                .queryParam("DecimalPlaces", "2")
                .queryParam(
                    "IsNetUsage",
                    fragment.usageFilterData.filterSelection.isNetUsage.toString()
                )
                .queryParam("DisplayUnit", "kWh")
                .queryParam("IsWheatherOverlay", "false")
                .buildUrl()

            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("SourceType", "1")
            connection.setRequestProperty("Content-Type", "application/json-patch+json")

            val contents = ByteArray(1024)
            var bytesRead: Int
            // HttpURLConnection throws IOException here for an HTTP error status, so error
            // responses end in the IOException branch.
            val inputStream = BufferedInputStream(connection.inputStream)
            // read returns -1 at end of stream, which ends the loop; each pass copies at most 1024
            // bytes.
            while (inputStream.read(contents).also { bytesRead = it } > 0) {
                outputStream.write(contents, 0, bytesRead)
            }

            connection.disconnect()
            outputStream.close()

            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
                val excelFileNew = file
                val excelFileAuthority = FileUtils.getFileAuthority()
                // The file has to sit under a path the FileProvider authority covers, or
                // getUriForFile throws IllegalArgumentException.
                val path = FileProvider.getUriForFile(fragment.requireContext(), excelFileAuthority, excelFileNew)
                val intent = Intent(Intent.ACTION_VIEW)
                // Without this grant, the app chosen to open the content URI cannot read the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(path, MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"))
                val openExcelFile = Intent.createChooser(intent, "Open with")
                fragment.startActivity(openExcelFile)
            }
        } catch (up: MalformedURLException) {
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", clean(up.localizedMessage))
        } catch (fnfe: IOException) {
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", clean(fnfe.localizedMessage))
        }
    }

    private fun getExportExcelDataDE() {
        showLoader()
        val worker = Runnable { exportExcelDEWorker(this) }
        Thread(worker).start()
    }

    private fun exportExcelDEWorker(fragment: UsageOverviewFragment) {
        try {
            clean(Utility.defaultServiceAddress?.serviceAccountNumber)
            val excelFile = File(
                GlobalAccess.globalAppContext.cacheDir,
                "ExportExcel_${clean(Utility.defaultServiceAddress?.serviceAccountNumber)}.xlsx"
            )
            val fileUrl = excelFile.absolutePath
            val file = File(fileUrl)
            val outputStream = FileOutputStream(file)
            // Sends the same request and parameters as exportExcelWorker; only the handling after
            // the download differs.
            val url = UrlBuilder.url("https://utility.example/usageapi/api/V1/Export")
                .queryParam("AccountNumber", clean(Utility.defaultServiceAddress?.serviceAccountNumber))
                .queryParam("MeterNumber", clean(fragment.selectedMeter?.meterNumber))
                .queryParam(
                    "From",
                    SCMDateUtils.convertDateToString(fragment.loadFactorFromDate, "yyyy-MM-dd")
                )
                .queryParam("To", SCMDateUtils.convertDateToString(fragment.loadFactorToDate, "yyyy-MM-dd"))
                .queryParam("Uom", "kWh")
                .queryParam(
                    "Periodicity",
                    fragment.getDurationForGraph(fragment.usageFilterData.filterSelection.selectedDuration)
                )
                .queryParam("ServiceType", "Electricity")
                .queryParam("DecimalPlaces", "2")
                .queryParam(
                    "IsNetUsage",
                    fragment.usageFilterData.filterSelection.isNetUsage.toString()
                )
                .queryParam("DisplayUnit", "kWh")
                .queryParam("IsWheatherOverlay", "false")
                .buildUrl()

            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("SourceType", "1")
            connection.setRequestProperty("Content-Type", "application/json-patch+json")

            val contents = ByteArray(1024)
            var bytesRead: Int
            val inputStream = BufferedInputStream(connection.inputStream)
            while (inputStream.read(contents).also { bytesRead = it } > 0) {
                outputStream.write(contents, 0, bytesRead)
            }

            connection.disconnect()
            outputStream.close()

            // This runs on the worker thread, and hideLoader is posted only after it returns.
            fragment.exportUsageToExcelDE(contents)

            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
        } catch (up: MalformedURLException) {
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", clean(up.localizedMessage))
        } catch (fnfe: IOException) {
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", clean(fnfe.localizedMessage))
        }
    }

    private fun getGreenButtonData() {
        showLoader()
        val worker = Runnable { greenButtonWorker(this) }
        Thread(worker).start()
    }

    private fun greenButtonWorker(fragment: UsageOverviewFragment) {
        try {
            // "All" keeps the meter number as is, otherwise only its last six characters are used
            val fileName = "GreenButton_" + if (fragment.selectedMeter?.meterNumber.equals("All", false)) {
                fragment.selectedMeter?.meterNumber
            } else {
                // A meter number of "12345678" gives "GreenButton_345678.xml". Numbers shorter
                // than six characters make substring throw, and neither catch handles it. A null
                // meter produces "GreenButton_null.xml".
                fragment.selectedMeter?.meterNumber?.let {
                    fragment.selectedMeter?.meterNumber?.substring(it.length - 6)
                }
            } + ".xml"

            val greenExcelFile = File(
                GlobalAccess.globalAppContext.cacheDir,
                fileName
            )
            val fileUrl = greenExcelFile.absolutePath
            val file = File(fileUrl)
            val outputStream = FileOutputStream(file)

            // The double slash after the host is part of the request path.
            val urlConnection =
                URL("https://utility.example//greenbutton-API/api/GreenButton").openConnection() as HttpURLConnection
            urlConnection.requestMethod = "POST"
            urlConnection.setRequestProperty("SourceType", "1")
            urlConnection.setRequestProperty("Content-Type", "application/json-patch+json")

            /**
             * Creating Http Post Body Params -
             */
            val jsonObject = JSONObject()
            jsonObject.put("accountNumber", clean(Utility.defaultServiceAddress?.serviceAccountNumber))
            jsonObject.put("meterNumber", parseString(fragment.selectedMeter?.meterNumber))
            jsonObject.put(
                "startDate",
                SCMDateUtils.convertDateToString(fragment.loadFactorFromDate, "yyyy-MM-dd")
            )
            jsonObject.put(
                "endDate",
                SCMDateUtils.convertDateToString(fragment.loadFactorToDate, "yyyy-MM-dd")
            )
            jsonObject.put("type", "MONTHLY")
            jsonObject.put(
                "serviceAddress",
                clean(Utility.defaultServiceAddress?.toString())
            )
            jsonObject.put(
                "fullName",
                clean(SharedUser.getLogInUser()?.fullName)
            )
            jsonObject.put("serviceType", "Electricity")
            jsonObject.put("Uom", "kWh")
            jsonObject.put("Format", "Csv")
            jsonObject.put(
                "periodicity",
                fragment.getDurationForGraph(fragment.usageFilterData.filterSelection.selectedDuration)
            )
            // Opening the output stream commits the request headers, so every setRequestProperty
            // call has to come before this.
            val outputStreamWriter = urlConnection.outputStream
            val writer = BufferedWriter(
                OutputStreamWriter(outputStreamWriter, "UTF-8")
            )
            // The JSON body is written as UTF-8, which matches the encoding of the writer.
            writer.write(jsonObject.toString())
            writer.flush()
            writer.close()
            outputStreamWriter.close()

            val contents = ByteArray(1024)
            var bytesRead: Int
            // The response is only read after the body stream is closed; reading it waits for the
            // server's reply.
            val inputStream = BufferedInputStream(urlConnection.inputStream)
            while (inputStream.read(contents).also { bytesRead = it } > 0) {
                outputStream.write(contents, 0, bytesRead)
            }

            fragment.activity?.runOnUiThread { }

            urlConnection.disconnect()
            outputStream.close()

            // This runs on the worker thread, before the loader is hidden.
            fragment.openMailIntent(file, "Green Button Data")

            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
        } catch (up: MalformedURLException) {
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", up.toString())
        } catch (fnfe: IOException) {
            fragment.activity?.runOnUiThread {
                fragment.hideLoader()
            }
            SLog.d("UsageOverviewFragment", fnfe.toString())
        }
    }

    /**
     * Gives a name in the form "GreenButton_<selectedDuration>_<account number>", with no file
     * extension.
     */
    private fun getGreenExcelFileName(): String =
        "GreenButton_" + usageFilterData.filterSelection.selectedDuration + "_" + clean(
            Utility.defaultServiceAddress?.serviceAccountNumber
        )
}
