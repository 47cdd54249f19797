/*
 * Lets the user pick showcase entities grouped under categories, then saves the picks. onCreate
 * sets up a horizontal header list of categories and a three-column grid for the open category's
 * entities. It creates the controller with this activity as its view and listeners, then calls
 * checkAndLoad. The controller reports back through onGetList, which fills the shared list,
 * selects the first category and fills the grid; tapping a header swaps the grid. The next button
 * sends every selected entity through updateList. On success, onListUpdateSuccess flags the user,
 * sends the picks to analytics, and then either moves on to the home screen or returns RESULT_OK,
 * depending on mode.
 */
package com.britetro.bizcrum.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.britetro.bizcrum.R
import com.britetro.bizcrum.adapters.generic.ShowcaseEntitySelectionAdapter
import com.britetro.bizcrum.adapters.others.ShowcaseCategoryListAdapter
import com.britetro.bizcrum.analytics.CleverTapHandler
import com.britetro.bizcrum.api.models.BUser
import com.britetro.bizcrum.api.models.LoginScreenConfig
import com.britetro.bizcrum.api.models.ShowcaseEntity
import com.britetro.bizcrum.controllers.BaseController
import com.britetro.bizcrum.controllers.generic.ShowcaseEntitySelectionController
import com.britetro.bizcrum.interfaces.RetryCallback
import com.britetro.bizcrum.models.ShowcaseCategoryItem
import com.britetro.bizcrum.tools.Methods
import com.britetro.bizcrum.view.generic.ShowcaseEntitySelectionView
import java.util.HashMap
import java.util.Locale

class ShowcaseEntitySelectionActivity : BaseActivity(), ShowcaseEntitySelectionView,
    BaseController.InternetIssueListener, BaseController.ApiStatusListener,
    ShowcaseCategoryListAdapter.ShowcaseHeaderItemSelectionListener {

    private var controller: ShowcaseEntitySelectionController? = null
    /**
     * The same list instance is handed to the header adapter, so onGetList clears and refills it
     * in place and then calls notifyDataSetChanged, rather than replacing it.
     */
    private var list: MutableList<ShowcaseCategoryItem>? = null
    private var mAdapter: ShowcaseCategoryListAdapter? = null

    private var headerRecyclerView: RecyclerView? = null
    private var itemRecyclerView: RecyclerView? = null
    private var progressContainer: View? = null
    private var detailsTV: TextView? = null
    private var nextBT: Button? = null
    /**
     * Either MODE_ADD or MODE_UPDATE. It sets the button label, what back does, and where the
     * screen goes after a successful save.
     */
    private var mode = MODE_ADD
    /**
     * Read from the intent and passed only to the header adapter's constructor. It is reset to 0
     * after a header tap.
     */
    private var selectedSuperCategory: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_showcase_entity_selection)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setContentInsetStartWithNavigation(0)
        toolbar.setContentInsetsRelative(0, 0)
        val selectYourPreferredVarietiesText: TextView = findViewById(R.id.select_your_preferred_varieties_tv)
        selectYourPreferredVarietiesText.text = getString(R.string.select_your_preferred_varieties)

        toolbar.elevation = 0f
        setSupportActionBar(toolbar)
        title = null
        mode = intent.getIntExtra(PARAM_MODE, MODE_ADD)
        selectedSuperCategory = intent.getLongExtra(PARAM_SELECTED_ID, 0)
        screenTag = intent.getStringExtra("M_SOURCE")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        detailsTV = findViewById(R.id.detailsTV)
        detailsTV?.text = getString(R.string.customize_your_buying_experience)
        if (detailsTV != null) {
            // Kept invisible until onGetDescription delivers text.
            detailsTV!!.visibility = View.INVISIBLE
        }
        headerRecyclerView = findViewById(R.id.headerRecyclerView)
        itemRecyclerView = findViewById(R.id.itemRecyclerView)
        headerRecyclerView?.setLayoutManager(
            LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false
            )
        )
        itemRecyclerView?.setLayoutManager(GridLayoutManager(this, 3))
        progressContainer = findViewById(R.id.progressContainer)
        if (progressContainer != null) {
            // Hidden until the controller signals onApiCallStart.
            progressContainer!!.visibility = View.GONE
        }
        nextBT = findViewById(R.id.nextBT)
        if (mode == MODE_UPDATE) {
            nextBT?.setText(getString(R.string.app_confirm))
        } else {
            nextBT?.setText(getString(R.string.app_next))
        }
        nextBT?.setOnClickListener(View.OnClickListener {
            val list: List<ShowcaseEntity>? = findSelectedItems()
            // With no category holding a selection, findSelectedItems returns null, so only a
            // toast is shown and nothing is sent.
            if (list != null && !list.isEmpty()) {
                controller!!.updateList(list)
            } else {
                Toast.makeText(this, getString(R.string.search_user_by_pin_activity_select_one), Toast.LENGTH_SHORT).show()
            }
        })
        // The list must exist before the adapter is built and before checkAndLoad, because the
        // offline branch calls list!!.isEmpty().
        list = ArrayList()
        mAdapter = ShowcaseCategoryListAdapter(this, list, selectedSuperCategory)
        // Turning off motion event splitting stops touches from reaching two header items at the
        // same time.
        headerRecyclerView?.setMotionEventSplittingEnabled(false)
        headerRecyclerView?.setAdapter(mAdapter)
        controller = ShowcaseEntitySelectionController(this, this)
        // Passes this class's simple name, not the "M_SOURCE" value stored in screenTag above.
        controller!!.setScreenTag(TAG)
        controller!!.internetIssueListener = this
        controller!!.apiStatusListener = this
        checkAndLoad()
    }

    /**
     * In add mode, back does not return to the previous screen; it goes to the home screen through
     * moveToNext. A mode value other than the two constants makes back do nothing.
     */
    override fun onBackPressed() {
        if (mode == MODE_UPDATE) {
            super.onBackPressed()
        } else if (mode == MODE_ADD) {
            moveToNext()
        }
    }

    private fun moveToNext() {
        val intent = Intent(this, DynamicHomeActivity::class.java)
        // These flags clear the existing task, so the home activity becomes the only one left in
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (getIntent().getBooleanExtra("fromRegistration", false)) {
            intent.putExtra("fromRegistration", true)
        }
        // The login and registration markers and any LoginScreenConfig are forwarded only when the
        // launching intent carried them.
        if (getIntent().getBooleanExtra("fromLogin", false)) {
            intent.putExtra("fromLogin", true)
        }
        val config: LoginScreenConfig? =
            getIntent().getParcelableExtra(LoginScreenConfig::class.java.simpleName)
        if (config != null) {
            intent.putExtra(LoginScreenConfig::class.java.simpleName, config)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Offline, the first argument tells showNoInternet whether any categories are already on
     * screen. The retry calls getList(0) directly, without checking connectivity again.
     */
    fun checkAndLoad() {
        if (Methods.isInternetConnected(this)) {
            controller!!.getList(0)
        } else {
            showNoInternet(list!!.isEmpty(), getString(R.string.please_check_your_internet_connection),
                object : RetryCallback() {
                    override fun onRetry() {
                        controller!!.getList(0)
                    }
                })
        }
    }

    override fun onApiCallStart() {
        // Controller callbacks can arrive after the activity has started finishing, so each one
        // returns early in that case.
        if (isFinishing()) return
        progressContainer!!.visibility = View.VISIBLE
    }

    override fun onApiCallEnd() {
        if (isFinishing()) return
        progressContainer!!.visibility = View.GONE
    }

    override fun getActivity(): BaseActivity {
        return this
    }

    override fun onError(throwable: Throwable?, message: String?) {
        if (isFinishing()) return
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onGetDescription(description: String?) {
        if (isFinishing()) return
        if (description != null) {
            detailsTV!!.text = description
            detailsTV!!.visibility = View.VISIBLE
        } else {
            detailsTV!!.visibility = View.INVISIBLE
        }
    }

    /**
     * If status is 0, or categories is null or empty, the user gets a no-data notice whose retry
     * goes through checkAndLoad. The next button is hidden and the grid is cleared. For categories
     * [A, B, C], A is marked selected, B and C are unselected, and the grid shows A's children.
     */
    override fun onGetList(status: Int, message: String?, categories: List<ShowcaseCategoryItem?>?) {
        if (isFinishing()) return
        synchronized(this) { list!!.clear() }
        if (status == 0 || categories == null || categories.isEmpty()) {
            notifyUser(
                true, message, R.drawable.no_data_generic_icon,
                object : RetryCallback() {
                    override fun onRetry() {
                        checkAndLoad()
                    }
                })
            nextBT!!.visibility = View.INVISIBLE
            mAdapter!!.notifyDataSetChanged()
            updateSubItemUI(null)
            return
        }
        val size = categories.size
        for (i in 0 until size) {
            val category = categories[i]
            if (i == 0) {
                category!!.isSelected = true
            } else {
                category!!.isSelected = false
            }
            list!!.add(category)
        }
        nextBT!!.visibility = View.VISIBLE
        mAdapter!!.notifyDataSetChanged()
        // The tap listener is attached only once the list holds data.
        mAdapter!!.setListener(this)
        if (!list!!.isEmpty()) {
            updateSubItemUI(list!![0])
        }
    }

    override fun onShowcaseHeaderItemTap(item: ShowcaseCategoryItem?) {
        if (isFinishing()) return
        if (!isActivityAlive()) return
        updateSubItemUI(item)
        selectedSuperCategory = 0
    }

    /**
     * A new grid adapter is built over the category's non-null children on every call. A category
     * that is null or has no children leaves the grid with no adapter, so it shows nothing.
     */
    private fun updateSubItemUI(item: ShowcaseCategoryItem?) {
        if (item != null && item.hasChildList()) {
            itemRecyclerView!!.setAdapter(
                ShowcaseEntitySelectionAdapter(this, item.list?.filterNotNull())
                    .setListener(object : ShowcaseEntitySelectionAdapter.EntitySelectionListener {
                        // A selection change in the grid makes the header adapter redraw all
                        // categories.
                        override fun onEntitySelectionChange() {
                            if (mAdapter != null) {
                                mAdapter!!.notifyDataSetChanged()
                            }
                        }

                        override fun onEntityTap(entity: ShowcaseEntity?) {}
                    })
            )
            itemRecyclerView!!.scheduleLayoutAnimation()
        } else {
            itemRecyclerView!!.setAdapter(null)
        }
    }

    /**
     * Same prompt as the offline case, with a different message. The retry calls getList(0)
     * directly.
     */
    override fun onInternetError() {
        if (isFinishing()) return
        showNoInternet(list!!.isEmpty(), getString(R.string.internet_is_slow_or_server_not_responding),
            object : RetryCallback() {
                override fun onRetry() {
                    controller!!.getList(0)
                }
            })
    }

    /**
     * Gathers the selected entities of every category into one flat list. For example, if A has x
     * and y selected and B has none, the result is [x, y]. If no category has a selection, it
     * returns null rather than an empty list.
     */
    private fun findSelectedItems(): List<ShowcaseEntity>? {
        if (list == null) {
            return null
        }
        var items: ArrayList<ShowcaseEntity>? = null
        val count = list!!.size
        for (i in 0 until count) {
            val selected = list!![i]?.findSelected()
            if (selected != null) {
                if (items == null) {
                    items = ArrayList()
                }
                items.addAll(selected.filterNotNull())
            }
        }
        return items
    }

    override fun onListUpdateSuccess() {
        if (isFinishing()) return
        val user = BUser.getCurrentUser()
        // The entity-selected flag is saved only for a logged-in user with a valid session.
        if (user != null && user.isLogin && user.isValidLoginSession) {
            user.isEntitySelected = true
            user.saveInBackground()
        }
        // Keys are lowercased category titles. Values are the list's string form with the brackets
        // removed; for example, [Rice, Wheat] becomes "Rice, Wheat". Categories with no title or
        // no selection are skipped, and if nothing qualifies the map stays null and is passed on
        // as null.
        var map: HashMap<String?, String?>? = null
        val count = list!!.size
        for (i in 0 until count) {
            val item = list!![i]
            if (item == null) continue
            if (!Methods.valid(item.title)) continue
            val items: List<String?>? = item.getSelectedItemsAsStringList()
            if (items == null || items.isEmpty()) continue
            val text: String? = items.toString()
            if (text == null) continue
            if (map == null) {
                map = HashMap<String?, String?>()
            }
            map[item.title!!.lowercase(Locale.getDefault())] = text.replace("[", "").replace("]", "")
        }
        val cleverTapHandler = CleverTapHandler.getInstance()
        cleverTapHandler!!.setShowcaseEntities(this, map)
        // Add mode continues to the home screen, and update mode returns RESULT_OK to its caller.
        if (mode == MODE_ADD) {
            moveToNext()
        } else if (mode == MODE_UPDATE) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through onBackPressed, so it follows the same mode rules as
        // the back key.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private val TAG: String = ShowcaseEntitySelectionActivity::class.java.simpleName
        const val MODE_ADD: Int = 0
        const val MODE_UPDATE: Int = 1
        /**
         * These are the intent extra keys read in onCreate; a missing mode falls back to MODE_ADD
         * and a missing id falls back to 0.
         */
        const val PARAM_MODE: String = "mode"
        const val PARAM_SELECTED_ID: String = "selected_id"
        const val REQUEST_CODE: Int = 828
    }
}
