/*
 * Shows the order confirmation screen using the OrderPlacePayload and payment method passed in the
 * launching Intent. onCreate chooses one of two layouts based on whether the shared view model has
 * a positive dark-store seller id. It fills that layout with renderWorldTwoData or
 * renderWorldOneData, then sends one "Order Completed" Segment event per seller. Each way out
 * finishes the activity with a result code. The track-order button returns order ids, while the
 * other buttons return an integer "target" extra telling the caller where to go next.
 */
package com.britetro.bizcrum.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.segment.analytics.Properties
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.OrderIdsAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.analytics.SegmentHandlerV2
import com.britetro.bizcrum.api.models.OrderPlacePayload
import com.britetro.bizcrum.api.models.OrderPlacePayloadMessage
import com.britetro.bizcrum.customwidgets.CallConfirmationRequiredBottomSheet
import com.britetro.bizcrum.databinding.ActivityOrderSuccessBinding
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.util.hideIt
import com.britetro.bizcrum.util.showIt
import java.util.Collections

class OrderSuccessActivity : BaseActivity() {
    private var mTitle: String? = null
    /**
     * Read from the "paymentMethod" extra and copied into every Order Completed event as
     * payment_method; stays null when the extra is absent.
     */
    var paymentMethod: String? = null
    /**
     * Set once in onCreate; if onCreate runs to its end this is non-null, which the later !!
     * dereferences depend on.
     */
    private var orderPlacePayload: OrderPlacePayload? =
        null

    private lateinit var binding: ActivityOrderSuccessBinding

    override fun getActivity(): BaseActivity {
        return this
    }

    /**
     * The close menu item also routes here, so it shares this rule: RESULT_OK once a payload was
     * loaded, otherwise RESULT_CANCELED, with no data Intent in either case.
     */
    override fun onBackPressed() {
        if (orderPlacePayload != null) {
            setResult(RESULT_OK)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A dark-store seller gets the second layout
        val isWorldTwo = this.sharedViewModel.darkStoreSellerId > 0
        if (isWorldTwo) {
            binding.worldOneFl.hideIt()
            binding.worldTwoFl.showIt()
            mTitle = getString(R.string.order_confirmation)
            binding.toolbarv2.title = " $mTitle"
            setSupportActionBar(binding.toolbarv2)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            // Both branches read the same two extras, after the layout and toolbar have been set
            // up.
            orderPlacePayload =
                intent.getParcelableExtra("OrderPlacePayload")
            paymentMethod = intent.getStringExtra("paymentMethod")
            if (orderPlacePayload != null) {
                renderWorldTwoData()
            } else {
                Toast.makeText(this, getString(R.string.app_something_wrong_try), Toast.LENGTH_SHORT)
                    .show()
                finish()
                // finish() does not stop onCreate, so this return is what keeps the analytics loop
                // below from dereferencing a null payload.
                return
            }

        } else {
            binding.worldOneFl.showIt()
            binding.worldTwoFl.hideIt()
            mTitle = getString(R.string.order_confirmation)
            binding.toolbar.title = " $mTitle"
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            orderPlacePayload =
                intent.getParcelableExtra("OrderPlacePayload")
            paymentMethod = intent.getStringExtra("paymentMethod")
            if (orderPlacePayload != null) {
                renderWorldOneData()
            } else {
                Toast.makeText(this, getString(R.string.app_something_wrong_try), Toast.LENGTH_SHORT)
                    .show()
                finish()
                return
            }
        }

        // One event per seller; a null sellers list sends nothing, while a null seller entry still
        // sends an event whose order_id and total are null.
        orderPlacePayload!!.sellers?.forEachIndexed { _, seller ->
            val orderProperties = Properties()
            orderProperties.put("currency", SegmentHandlerV2.CURRENCY.INR)
            val lineItems = seller?.items
            // Builds a comma-joined list of distinct superCategory values in first-seen order,
            // e.g. items "Grocery", "Dairy", "Grocery" give "Grocery,Dairy".
            var uniqueCategories = ""
            if (lineItems != null) {
                val products: MutableList<Properties?> = java.util.ArrayList()
                lineItems.forEachIndexed { _, lineItem ->
                    val productProperties = Properties()
                    // Kotlin's toString on a null receiver gives the text "null", so a missing
                    // lineItem or id is sent as that string rather than omitted.
                    productProperties.put("key", lineItem?.productId.toString())
                    productProperties.put("variant_id", lineItem?.variantId.toString())
                    productProperties.put("price", lineItem?.price)
                    productProperties.put("quantity", lineItem?.orderQty)
                    products.add(productProperties)
                    // A null superCategory makes the let yield null, so the comparison is false
                    // and nothing is added. contains tests whole entries of the joined string.
                    if (lineItem?.superCategory?.let { it1 ->
                            uniqueCategories.split(",").contains(
                                it1
                            )
                        } == false)
                        // Only reached for a non-null superCategory not already listed. Tracing
                        // the example: "".split(",") is [""], so "Grocery" is added without a
                        // leading comma; then "Dairy" gets a comma first; the second "Grocery" is
                        // found and skipped.
                        uniqueCategories =
                            lineItem?.superCategory?.let {
                                if (uniqueCategories.isNotEmpty()) {
                                    uniqueCategories = "$uniqueCategories,"
                                }
                                uniqueCategories + it
                            }.toString()
                }
                // Set only when the seller has an item list; an empty list yields an empty
                // products list, and a null one omits the key.
                orderProperties.putValue("products", Collections.unmodifiableList(products))
            }
            orderProperties.put("order_id", seller?.value)
            orderProperties.put("payment_method", paymentMethod)
            orderProperties.put("total", seller?.netAmount)
            orderProperties.put("super_category", uniqueCategories)
            SegmentHandlerV2.sendEvent(this@OrderSuccessActivity, "Order Completed", orderProperties, true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.order_confirm_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is routed to onBackPressed as well, even though both layouts disable the up
            // button.
            R.id.actionClose, android.R.id.home -> onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Sums orderQty over every item of every seller, counting null as 0 (items of 2 and 3 across
     * two sellers show "5 units"), but the order id and seller name shown come from the first
     * seller only.
     */
    private fun renderWorldTwoData() {
        val sellers = orderPlacePayload?.sellers
        var totalQty = 0
        sellers?.forEachIndexed { _, seller ->
            val lineItems = seller?.items
            lineItems?.forEachIndexed { _, lineItem ->
                totalQty += lineItem?.orderQty ?: 0
            }
        }
        binding.dsOrderIdTv.text = "Order Id: ${sellers?.get(0)?.value}"
        binding.dsSellerNameTv.text = "Seller: ${sellers?.get(0)?.key}"
        binding.dsUnitsTv.text = "$totalQty units"
        // Shows the raw toString of grandTotal, which is the text "null" when it is absent,
        // without the rupee prefix or formatting used in the other layout.
        binding.dsAmountTv.text = orderPlacePayload?.grandTotal.toString()

        // Returns the first seller's value as skOrderId and its orderId, with no target extra.
        binding.dsTrackOrderBtn.setOnClickListener {
            val returnIntent = Intent()
            returnIntent.putExtra("skOrderId", orderPlacePayload?.sellers?.get(0)?.value)
            returnIntent.putExtra("orderId", orderPlacePayload?.sellers?.get(0)?.orderId)
            setResult(RESULT_OK, returnIntent)
            finish()
        }
        // Logs the same callbutton_click event and returns the same target 2 result as callUsTV in
        // the other layout.
        binding.dsAskHelpBtn.setOnClickListener {
            CleverTapEvent.Builder().createEvent(
                this,
                "event_orderconfirmation"
            )
                .setAction("callbutton_click")
                .setLabel("Order Confirmation")
                .useCommonDimension()
                .build()
                .send()


            val data = Intent()
            data.putExtra("target", 2)
            data.putExtra("M_SOURCE", mTitle)
            setResult(RESULT_OK, data)
            finish()
        }
    }

    /**
     * Lists every seller through OrderIdsAdapter and shows the formatted grand total. It may also
     * show a call-confirmation sheet and a verification block, and it wires three navigation
     * buttons. A page_load event is sent at the end.
     */
    private fun renderWorldOneData() {
        binding.ordersRV.setHasFixedSize(false)
        binding.ordersRV.isNestedScrollingEnabled = false
        binding.ordersRV.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val data = orderPlacePayload!!.sellers
        val orderIdsAdapter = OrderIdsAdapter(this)
        binding.ordersRV.adapter = orderIdsAdapter
        orderIdsAdapter.addAll(data, true, true)
        binding.advancePayContainer.visibility = View.GONE
        // String concatenation with a null grandTotal appends "null", since the let yields null
        // and formatting is skipped.
        binding.grandTotalTV.text =
            getString(R.string.rs) + " " + orderPlacePayload!!.grandTotal?.let {
                Methods.getFormattedAmountV3(
                    it
                )
            }

        // The bottom sheet appears only when the payload carries info, and is added under the tag
        // "CALL_CONFIRMATION_BS".
        orderPlacePayload!!.info?.let {
            CallConfirmationRequiredBottomSheet(it).show(
                supportFragmentManager,
                "CALL_CONFIRMATION_BS"
            )
        }

        binding.advancePayContainer.visibility = View.GONE
        val msg: OrderPlacePayloadMessage? = orderPlacePayload!!.message
        // The container is made visible only when both title and description pass Methods.valid; a
        // message that fails the check leaves the visibility as the layout defines it.
        if (msg != null) {
            if (Methods.valid(msg.title) && Methods.valid(msg.description)) {
                binding.messageTitleTV.text = msg.title
                binding.verificationMsgTV.text = msg.description
                binding.verifyNow.setOnClickListener { v ->
                    CleverTapEvent.Builder().createEvent(
                        this,
                        "event_orderconfirmation"
                    )
                        .setAction("verification_click")
                        .setLabel("Order Confirmation")
                        .useCommonDimension()
                        .build().send()
                    val data = Intent()
                    // Target 3 is sent without the M_SOURCE title, unlike targets 0, 1 and 2.
                    data.putExtra("target", 3)
                    setResult(RESULT_OK, data)
                    finish()
                }
                binding.verificationContainer.visibility = View.VISIBLE
            }
        } else {
            binding.verificationContainer.visibility = View.GONE
        }
        binding.homeTV.setOnClickListener {
            CleverTapEvent.Builder().createEvent(
                this,
                "event_orderconfirmation"
            )
                .setAction("gohome_click")
                .setLabel("Order Confirmation")
                .useCommonDimension()
                .build()
                .send()

            val data = Intent()
            // Target values seen in this class: 0 from home, 1 from my orders, 2 from call, 3 from
            // verify.
            data.putExtra("target", 0)
            data.putExtra("M_SOURCE", mTitle)
            setResult(RESULT_OK, data)
            finish()
        }

        binding.myOrdersTV.setOnClickListener {
            CleverTapEvent.Builder().createEvent(
                this,
                "event_orderconfirmation"
            )
                .setAction("myorders_click")
                .setLabel("Order Confirmation")
                .useCommonDimension()
                .build()
                .send()

            val data = Intent()
            data.putExtra("target", 1)
            data.putExtra("M_SOURCE", mTitle)
            setResult(RESULT_OK, data)
            finish()
        }

        binding.callUsTV.setOnClickListener {
            CleverTapEvent.Builder().createEvent(
                this,
                "event_orderconfirmation"
            )
                .setAction("callbutton_click")
                .setLabel("Order Confirmation")
                .useCommonDimension()
                .build()
                .send()

            val data = Intent()
            data.putExtra("target", 2)
            data.putExtra("M_SOURCE", mTitle)
            setResult(RESULT_OK, data)
            finish()
        }
        // page_load is sent only from this layout, after all listeners are wired.
        CleverTapEvent.Builder().createEvent(
            this,
            "event_orderconfirmation"
        )
            .setAction("page_load")
            .setLabel("Order Confirmation")
            .useCommonDimension()
            .build()
            .send()
    }
}
