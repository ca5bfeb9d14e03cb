package com.belroria.sharedstyles

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belroria.sharedstyles.databinding.ActivityKitchenSinkBinding

/**
 * Shows the shared styles in one scrolling page: buttons, colours, text fields and typography.
 */
class KitchenSinkActivity : AppCompatActivity() {
    private lateinit var binding: ActivityKitchenSinkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKitchenSinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
