/*
 * Displays a list of drawable resource ids in a RecyclerView, one image per cell, and after layout
 * makes each image as tall as it is wide so every cell is square.
 */
package com.pelnelio.scm.module.service.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelnelio.scm.databinding.MeterInfoCellBinding

class MeterInfoAdapter(private val imageList: List<Int>) :
    RecyclerView.Adapter<MeterInfoAdapter.ImageViewHolder>() {

    class ImageViewHolder(val binding: MeterInfoCellBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.binding.ivItem.setImageResource(imageList[position])
        // Adjust once after measured
        holder.binding.ivItem.post {
            val w: Int = holder.binding.ivItem.getWidth()
            if (w > 0) {
                val lp: ViewGroup.LayoutParams = holder.binding.ivItem.getLayoutParams()
                if (lp.height != w) {
                    lp.height = w
                    holder.binding.ivItem.setLayoutParams(lp)
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageViewHolder {
        val binding = MeterInfoCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    override fun getItemCount(): Int = imageList.size
}
