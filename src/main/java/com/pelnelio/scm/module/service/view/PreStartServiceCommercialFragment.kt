/*
 * Holds a commercial pre-start screen that only inflates its layout through view binding and
 * returns its root. newInstance builds it with no arguments Bundle.
 */
package com.pelnelio.scm.module.service.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelnelio.scm.databinding.FragmentPreStartServiceCommercialBinding

class PreStartServiceCommercialFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PreStartServiceCommercialFragment()
    }

    private lateinit var binding: FragmentPreStartServiceCommercialBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentPreStartServiceCommercialBinding.inflate(inflater, container, false)
        return binding.root
    }
}
