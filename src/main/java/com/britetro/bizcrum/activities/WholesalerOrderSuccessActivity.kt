/*
 * Confirms a placed wholesaler order and reports it to analytics. onCreate takes an
 * OrderPlacePayload and a payment method from the intent; without a payload it shows an error
 * toast and finishes, otherwise it fills the summary views. It then reports the order seller by
 * seller, with each item's ids, price and quantity. The two buttons and back navigation close the
 * screen with a result code, and the buttons add a "target" extra for the caller.
 */
package com.britetro.bizcrum.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.OrderPlacePayload
import com.britetro.bizcrum.databinding.ActivityWholeSalerOrderSuccessBinding
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import java.util.Collections

class WholesalerOrderSuccessActivity : AppCompatActivity() {
    private var orderPlacePayload: OrderPlacePayload? = null
    /**
     * Read from the paymentMethod extra and passed unchanged as payment_method in each event.
     */
    var paymentMethod: String? = null
    private lateinit var binding: ActivityWholeSalerOrderSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWholeSalerOrderSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title stays shown but the up arrow is off, so leaving goes through the close menu
        // item or back.
        val acb = supportActionBar
        binding.worldTwoFl.showIt()
        acb?.setDisplayShowTitleEnabled(true)
        acb?.setDisplayHomeAsUpEnabled(false)


        orderPlacePayload = intent.getParcelableExtra<OrderPlacePayload>("OrderPlacePayload")
        paymentMethod = intent.getStringExtra("paymentMethod")

        // The null branch finishes, but the analytics loop below still runs and does nothing
        // because sellers is reached through a safe call.
        if (orderPlacePayload != null) {
            renderWorldTwoData()
        }
        if (orderPlacePayload == null) {
            Toast.makeText(this, getString(R.string.app_something_wrong_try), Toast.LENGTH_SHORT).show()
            finish()
        }
        // One "Order Completed" event per seller
        orderPlacePayload?.sellers?.forEach { sellerObj ->
            val properties = Properties()
            // Currency is the same for every seller's event.
            properties.put("currency", SegmentHandlerV2.CURRENCY.INR)
            val productsList = mutableListOf<Properties>()
            // Distinct super categories are joined by commas, compared as whole names. Items with
            // Formal, Sports and Formal give "Formal,Sports".
            var superCategory = ""
            sellerObj?.items?.let { items ->
                items.forEach { item ->
                    val details = Properties()
                        .putValue("key", item?.productId.toString())
                        .putValue("variant_id", item?.variantId.toString())
                        .putValue("price", item?.price)
                        .putValue("quantity", item?.orderQty)
                    productsList.add(details)
                    item?.superCategory?.let {
                        if (it.isNotEmpty() && !superCategory.split(",").contains(it)) {
                            if (superCategory.isNotEmpty())
                                superCategory += ","
                            superCategory += it
                        }
                    }
                }
                // products is added only when the seller has an items list; a seller with null
                // items is sent without it.
                properties.putValue("products", Collections.unmodifiableList(productsList))
            }
            // Each seller's value is used as order_id and its netAmount as total, so one payload
            // yields several order events.
            properties.put("order_id", sellerObj?.value)
            properties.put("payment_method", paymentMethod)
            properties.put("total", sellerObj?.netAmount)
            properties.put("super_category", superCategory)

            SegmentHandlerV2.sendEvent(this,
                "Order Completed",
                properties,
                true)
        }
    }

    private fun renderWorldTwoData() {
        // Sums orderQty across all sellers' items, counting null items or quantities as 0; e.g.
        // two sellers with 3 and 5 units show "8 units".
        var totalUnits = 0
        orderPlacePayload?.sellers?.forEach { sellerObj ->
            sellerObj?.items?.forEach { item ->
                totalUnits += item?.orderQty ?: 0

            }
        }
        binding.dsOrderIdTv.text = "PO Id: ${orderPlacePayload?.po_id}"
        binding.dsUnitsTv.text = "$totalUnits units"
        binding.dsAmountTv.text = orderPlacePayload?.grandTotal.toString()
        // totalSaving holds HTML rendered with Html.fromHtml; an invalid value hides the saving
        // view.
        if (Methods.valid(orderPlacePayload?.totalSaving)){
            binding.savingView.showIt()
            binding.savingTitle.text = Html.fromHtml(orderPlacePayload?.totalSaving)
        }
        else{
            binding.savingView.hideIt()
        }


        binding.dsVisitHomeBtn.setOnClickListener {
            // Both buttons return RESULT_OK with M_SOURCE "Order Success"; this one adds target 0
            // to the launching intent, the other target 4 on a new intent.
            setResult(Activity.RESULT_OK, intent.putExtra("target", 0).putExtra("M_SOURCE", "Order Success"))
            finish()
        }
        binding.dsViewAllPO.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("target", 4).putExtra("M_SOURCE", "Order Success"))
            finish()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.order_confirm_menu, menu)

        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back reports RESULT_CANCELED only when no payload arrived, otherwise RESULT_OK.
        if (orderPlacePayload == null) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            setResult(Activity.RESULT_OK)
        }
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        // The home button and the close action share the back path, so both set the same result.
        if (id == android.R.id.home || id == R.id.actionClose) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
