/*
 * Shows the stored push notifications that match a list of user ids and a list of notification
 * types taken from the arguments, and hands taps on to the host. Each sync, run from onStart, from
 * the repository's update callback and from a NotificationInsertEvent on the bus, shows the
 * progress overlay, empties the shared list and asks PushNotifRepository for both the matching
 * rows and the unread count. onFetch refills the list in place for the adapter, and onFetchCount
 * passes the count with tabIndex to the listener. A tap passes the row to updateNotification,
 * which leads back into a sync, then parses the payload into a BaseItem or builds a marketing
 * intent.
 */
package com.britetro.bizcrum.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.britetro.bizcrum.R
import com.britetro.bizcrum.activities.BaseHomeActivity
import com.britetro.bizcrum.adapters.generic.NotificationAdapter
import com.britetro.bizcrum.analytics.CleverTapEvent
import com.britetro.bizcrum.event.EventBus
import com.britetro.bizcrum.event.NotificationInsertEvent
import com.britetro.bizcrum.models.BaseItem
import com.britetro.bizcrum.persistence.PushNotifRepository
import com.britetro.bizcrum.persistence.PushNotification
import com.britetro.bizcrum.persistence.UtmBean
import com.britetro.bizcrum.persistence.UtmRepository
import com.squareup.otto.Subscribe
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Displays a Filtered Notification
 */
class NotificationListFragment : BaseHomeFragment(), PushNotifRepository.FetchCallback, PushNotifRepository.UpdateCallback, NotificationAdapter.NotificationInteractionListener, PushNotifRepository.FetchCountCallback {
    /**
     * Set in onAttach from the parent fragment or the activity and cleared in onDetach, so the tap
     * and count paths check it for null before calling.
     */
    private var mListener: OnFragmentInteractionListener? = null

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var progressContainer: View

    /**
     * Created once in onCreate, and this same instance is given to the adapter. Clearing and
     * adding in place is what changes the rows shown, while assigning a new list would leave the
     * adapter on the old one.
     */
    private var list: MutableList<PushNotification>? = null
    private var mAdapter: NotificationAdapter? = null

    private var pushNotifRepository: PushNotifRepository? = null

    /**
     * Read from the arguments' config map and left null when it is missing, in which case
     * syncNotificationList skips both repository calls.
     */
    private var userIdsFilter: List<Long>? = null
    /**
     * Defaulted to an empty list at the end of onCreate when the config gives none.
     */
    private var notificationTypeFilter: List<Int>? = null
    /**
     * Stays -1 when the arguments carry no tab index, and is only echoed back with the unread
     * count.
     */
    private var tabIndex = -1

    /**
     * Locks on the fragment while emptying the list. onFetch passes false because it refills the
     * list first and notifies the adapter itself afterwards.
     */
    private fun clearList(notifyAdapter: Boolean) {
        synchronized(this) {
            if (!list!!.isEmpty()) {
                list!!.clear()
            }
            if (notifyAdapter && mAdapter != null) {
                mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mRecyclerView = view.findViewById(R.id.recyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        progressContainer = view.findViewById(R.id.progressContainer)
        // The overlay starts hidden and is shown only while a sync is waiting for onFetch.
        progressContainer.visibility = View.GONE
        // The adapter outlives the view, so a recreated view reuses it together with the rows
        // already loaded.
        if (mAdapter == null) {
            mAdapter = NotificationAdapter(requireActivity(), list)
            mAdapter!!.listener = this
            mAdapter!!.setNoDataMessage(getString(R.string.no_new_notifications), "")
            mAdapter!!.noDataImageResource = R.drawable.notification_empty_state
        }
        // Returning true consumes every touch, so rows under the overlay can't be tapped while it
        // shows.
        progressContainer.setOnTouchListener { view1: View?, motionEvent: MotionEvent? -> true }
        if (mRecyclerView.adapter == null) {
            mRecyclerView.adapter = mAdapter
        }
        // Registered on each new view and unregistered in onDestroyView, so bus events reach the
        // fragment only while it has a view.
        var bus = EventBus.getInstance()
        bus!!.register(this)
        CleverTapEvent.Builder().createEvent(activity, "event_mynotifications").setAction("page_load").setLabel("My Notifications").addCustomDimension("page_source", pageSource).addCustomDimension("page_title", title).useCommonDimension(true).build().send()
    }

    override fun onStart() {
        super.onStart()
        syncNotificationList()
    }

    /**
     * The list is cleared and the adapter notified before the fetch, so old rows disappear at
     * once. Both requests name this fragment as their callback.
     */
    private fun syncNotificationList() {
        progressContainer.visibility = View.VISIBLE
        clearList(true)
        if (pushNotifRepository != null && notificationTypeFilter != null && userIdsFilter != null) {
            pushNotifRepository!!.fetchAllNotificationByType(userIdsFilter, notificationTypeFilter, true, true, this)
            pushNotifRepository!!.fetchUnreadNotificationCount(userIdsFilter, notificationTypeFilter, null, this)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Rows are replaced with the fetched ones, so overlapping fetches do not stack up. Null
     * entries are skipped, so three results with one null add two rows.
     */
    override fun onFetch(_list: List<PushNotification>?) {
        // A result that arrives after the fragment stops being active is dropped, and the overlay
        // is left as it was.
        if (!isFragmentActive) return

        progressContainer.visibility = View.GONE
        try {
            // A null result gives a size of 0, so the loop is skipped and the list stays empty.
            var s = _list?.size ?: 0
            clearList(false)
            for (i in 0 until s) {
                if (_list!![i] != null) {
                    list!!.add(_list!![i]!!)
                }
            }

            if (mAdapter != null) {
                    mAdapter?.let{it.setShowNoData(true, true, false)};
                mAdapter?.let{it.notifyDataSetChanged()};
            }
        } catch (e: Exception) {
            // Any failure is only logged, and the list keeps whatever rows were added before it.
            Log.d(TAG, e.toString())
        }
    }

    override fun onNotificationUpdate() {
        // Refresh The List
        syncNotificationList()
    }

    override fun onClickNotification(index: Int, notification: PushNotification?) {
        if (notification == null || !isFragmentActive || pushNotifRepository == null) return
        // Update the notification in DB, then handle it by its push type
        pushNotifRepository?.updateNotification(notification, this)
        // The analytics action is 1-based, so a tap on index 0 sends "list_click_1".
        CleverTapEvent.Builder().createEvent(activity, "event_mynotifications").setAction("list_click_" + (index + 1)).setLabel("My Notifications").addCustomDimension("page_source", pageSource).addCustomDimension("page_title", title).addCustomDimension("notification_title", notification.title).useCommonDimension(true).build().send()
        if (notification.pushType == 2) {
            // For push type 2 the parse and the navigation are posted to the current thread's
            // looper 100 ms later, and any failure there is only logged.
            Handler().postDelayed({
                try {
                    // lets create a new BaseItem
                    val baseItem = Gson().fromJson(notification.payload, BaseItem::class.java)
                    baseItem.fromPush = true
                    if (mListener != null) {

                        // Campaign data is stored only when the notification reports a valid UTM
                        // and allows its use, and it is stamped with the current time.
                        if (notification.hasAnyValidUtm() && notification.useUtm) {
                            val utmBean = UtmBean()

                            utmBean.utmCampaign = notification.utmCampaign
                            utmBean.utmMedium = notification.utmMedium
                            utmBean.utmSource = notification.utmSource
                            utmBean.createdAt = Date()

                            UtmRepository(activity).insertOrUpdate(utmBean, object : UtmRepository.InsertCallback { override fun onUtmInsert(status: Long?) { Log.i(TAG, "Push Utm Save status:$status") } })
                        }

                        mListener!!.onItemTap(title, baseItem)
                    }
                } catch (e: Exception) {
                    Log.d(TAG, e.toString())
                }
            }, 100)
        } else if ((notification.pushType == 1) || (notification.pushType == 3)) {
            val notificationIntent = Intent()
            notificationIntent.putExtra("M_SOURCE", title)
            notificationIntent.putExtra("KEY_NOTIF_ACTION", notification.actionUrl)
            notificationIntent.putExtra("KEY_NOTIF_REF_LINK", notification.campaignId)
            var baseItem: BaseItem? = null
            // If parsing fails, baseItem stays null and the tap falls through to the marketing
            // intent below.
            try {
                baseItem = Gson().fromJson(notification.payload, BaseItem::class.java)
                baseItem.fromPush = true
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }

            if (mListener == null) return
            // A parsed item with a target opens directly. Otherwise the intent carrying the action
            // URL and campaign id goes to the host with a delay of 100.
            if (baseItem != null && baseItem.target != null) {
                mListener!!.onItemTap(title, baseItem)
            } else {
                mListener!!.processMarketingNotification(notificationIntent, 100)
            }
        }
    }

    /**
     * Called by the Otto bus while the fragment is registered, which is between onViewCreated and
     * onDestroyView.
     */
    @Subscribe
    fun newNotificationReceived(event: NotificationInsertEvent?) {
        Log.d(TAG, "New Notification arrived and inserted to DB")
        if (isFragmentActive) {
            syncNotificationList()
        }
    }

    /**
     * The tag is ignored, and the count is forwarded with this fragment's tabIndex.
     */
    override fun onFetchCount(tag: Any?, count: Int) {
        if (mListener != null) {
            mListener!!.updateNotificationCount(tabIndex, count)
        }
    }

    interface OnFragmentInteractionListener : BaseFragment.BaseInteractionListener {
        fun updateNotificationCount(tabIndex: Int, count: Int)
        fun processMarketingNotification(intent: Intent?, delay: Long)
    }

    /**
     * The list and the repository are created here, before onViewCreated and onStart use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.my_notifications)
        list = ArrayList()
        pushNotifRepository = PushNotifRepository(activity)
        if (arguments != null) {
            // The config is expected as a HashMap whose "userIds" and "filter" keys hold the two
            // filters, read through unchecked casts.
            val config = requireArguments().getSerializable(ARG_PARAM_CONFIG) as HashMap<String, Any>?
            if (config != null) {
                userIdsFilter = config["userIds"] as List<Long>?
                notificationTypeFilter = config["filter"] as List<Int>?
            }
            tabIndex = requireArguments().getInt(ARG_PARAM_TAB_INDEX, -1)
        }
        if (notificationTypeFilter == null) notificationTypeFilter = ArrayList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val builder = BaseHomeActivity.ToolbarOptionBuilder()
        builder.setTitle(title).setShowCall(false).setShowReturnPolicy(false)
        applyToolbarOptions(builder)
        return inflater.inflate(R.layout.fragment_notification_list, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence. The activity is used only when there is no parent,
        // so a parent that does not implement the interface throws even if the activity does.
        mListener = if (parentFragment != null && parentFragment is OnFragmentInteractionListener) {
            parentFragment as OnFragmentInteractionListener?
        } else if (parentFragment == null && context is Activity && context is OnFragmentInteractionListener) {
            context as OnFragmentInteractionListener
        } else {
            throw RuntimeException(
                    (if (parentFragment == null) context.toString() else parentFragment.toString()) + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDestroyView() {
        var bus = EventBus.getInstance()
        bus!!.unregister(this)
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PARAM_TAB_INDEX = "TAB_INDEX"
        private const val ARG_PARAM_CONFIG = "CONFIG"
        val TAG: String = NotificationListFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(pageSource: String?, index: Int, config: Map<*, *>?): NotificationListFragment {
            val fragment = NotificationListFragment()
            val args = Bundle()
            args.putString(ARG_PARAM_SOURCE, pageSource)
            args.putSerializable(ARG_PARAM_CONFIG, config as HashMap<*, *>?)
            args.putInt(ARG_PARAM_TAB_INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }
}
