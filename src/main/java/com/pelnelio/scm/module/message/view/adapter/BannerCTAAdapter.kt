/*
 * Renders one row per BannerCTAModel and sends action taps to BannerListener with the entry's CTA
 * type and account number. Collection-agency entries show the agency block with the message and a
 * linked phone number. Every other entry hides that block and gets a "#n" ordinal before its
 * message. Message text is linkified for phone numbers in both cases. The action label is shown
 * only for four CTA types, and only when the label is non-empty.
 */
package com.pelnelio.scm.module.message.view.adapter

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnelio.scm.R
import com.pelnelio.scm.application.utils.ColorUtils
import com.pelnelio.scm.application.utils.clean
import com.pelnelio.scm.application.utils.isNonEmptyString
import com.pelnelio.scm.application.utils.makeGone
import com.pelnelio.scm.application.utils.makeUnderLine
import com.pelnelio.scm.application.utils.makeVisible
import com.pelnelio.scm.application.widget.SCMTextView
import com.pelnelio.scm.module.message.listener.BannerListener
import com.pelnelio.scm.module.message.model.BannerCTAModel
import com.pelnelio.scm.module.message.model.BannerCTAType

class BannerCTAAdapter (val  detailAsPerAccounts:ArrayList<BannerCTAModel>
,val listener: BannerListener) : RecyclerView.Adapter<BannerCTAAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.banner_cta_adapter, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * Caches the four views, looked up once per inflated row so binding does no repeated lookups.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDetailList = itemView.findViewById<SCMTextView>(R.id.tvDetailList)
        val tvPhoneNumber = itemView.findViewById<SCMTextView>(R.id.tvPhoneNumber)
        val btnAction = itemView.findViewById<SCMTextView>(R.id.btnAction)
        val rlAgencyLayoutId = itemView.findViewById<RelativeLayout>(R.id.rlAgencyLayoutId)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val detailAsPerAccount = detailAsPerAccounts[position]
        if(detailAsPerAccount.bannerCTA.equals(BannerCTAType.COLLECTION_AGENCY_INFORMATION.value)){
            // Visibility is set in both branches because holders are recycled; without the else
            // branch, a row reused from an agency entry would keep the agency block visible.
            holder.rlAgencyLayoutId.makeVisible()
            holder.tvDetailList.text = detailAsPerAccount.bannerMessage
            holder.tvPhoneNumber.text = detailAsPerAccount.messageVar2.clean()
            // addLinks scans the text already set, so it must run after the text is assigned;
            // assigning text later would drop the link spans.
            Linkify.addLinks(holder.tvPhoneNumber, Linkify.PHONE_NUMBERS)
            holder.tvPhoneNumber.setLinksClickable(true)
            // LinkMovementMethod is what makes the link spans react to taps; without it the
            // numbers would only be styled.
            holder.tvPhoneNumber.movementMethod = LinkMovementMethod.getInstance()
            holder.tvPhoneNumber.setLinkTextColor(ColorUtils.getColor(R.color.white))
        }else{
            holder.rlAgencyLayoutId.makeGone()
            // position is zero-based, so the first row reads "#1", then a newline, then the
            // message.
            holder.tvDetailList.text = "#" + (position + 1) + "\n" + detailAsPerAccount.bannerMessage
        }
        // Runs for both branches, so phone numbers inside any banner message become tappable links
        // in white.
        Linkify.addLinks(holder.tvDetailList, Linkify.PHONE_NUMBERS)
        holder.tvDetailList.setLinksClickable(true)
        holder.tvDetailList.movementMethod = LinkMovementMethod.getInstance()
        holder.tvDetailList.setLinkTextColor(ColorUtils.getColor(R.color.white))

        holder.tvDetailList.makeVisible()

        // The label is set even when the button ends up hidden, so a later visibility change needs
        // no rebind.
        holder.btnAction.text = detailAsPerAccount.messageVar5
        // The action is shown only for CTA types that have a handled action and a label
        holder.btnAction.visibility = if (
            detailAsPerAccount.messageVar5.isNonEmptyString() &&
                    (detailAsPerAccount.bannerCTA == BannerCTAType.PAY_NOW.value || detailAsPerAccount.bannerCTA == BannerCTAType.TRACK_YOUR_SERVICE_ORDER.value || detailAsPerAccount.bannerCTA == BannerCTAType.PAY_NOW_OR_WALLET.value || detailAsPerAccount.bannerCTA == BannerCTAType.REAUTHORIZE_AUTOPAY.value)
        ) View.VISIBLE else View.GONE
        holder.btnAction.makeUnderLine()
        // The lambda captures this bind's entry; rebinding a recycled row replaces it, so a tap
        // always reports the entry currently shown.
        holder.btnAction.setOnClickListener {
            listener.onCTAClick(
                detailAsPerAccount.bannerCTA,
                detailAsPerAccount.accountNumber
            )
        }
    }

    override fun getItemCount() = detailAsPerAccounts.size
}
