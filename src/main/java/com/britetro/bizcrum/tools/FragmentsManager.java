/*
 * Wraps an AndroidX FragmentManager to open, reuse and pop screens inside the R.id.container view.
 * Most open methods build a tag from the fragment's class name, sometimes with a product id,
 * source or category appended, and hand a new instance to showFragment. showFragment chooses
 * between add, replace, show or attach, and caches instances in homeFragmentList. Back navigation
 * goes through popBackFragment and the popFragmentAndTriggerReload variants, which set the reload
 * flag on the BaseFragment that is about to be revealed and then pop. The manager subscribes
 * itself to back-stack changes in its constructor; on each change it drops hybrid product lists
 * that are no longer added from the cache, and notifies the FragmentSelectionListener stored for
 * the tag now in the container.
 */
package com.britetro.bizcrum.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.activities.BaseActivity;
import com.britetro.bizcrum.api.models.BankDetailsRequest;
import com.britetro.bizcrum.api.models.BrandHomeRequest;
import com.britetro.bizcrum.api.models.EntityHomeRequest;
import com.britetro.bizcrum.api.models.FilteredBrandListRequest;
import com.britetro.bizcrum.api.models.LoginScreenConfig;
import com.britetro.bizcrum.api.models.MyNewOrdersCard;
import com.britetro.bizcrum.api.models.ProductListRequest;
import com.britetro.bizcrum.api.models.SellerListRequest;
import com.britetro.bizcrum.api.models.TrackOrderData;
import com.britetro.bizcrum.chat.ChatFragment;
import com.britetro.bizcrum.chat.ConnectionRequestFragment;
import com.britetro.bizcrum.chat.model.data.Conversation;
import com.britetro.bizcrum.customwidgets.CategoriesFragmentV2;
import com.britetro.bizcrum.fragments.AboutUsFragment;
import com.britetro.bizcrum.fragments.AccountFragment;
import com.britetro.bizcrum.fragments.AccountSettingsFragment;
import com.britetro.bizcrum.fragments.AddToTruckFragment;
import com.britetro.bizcrum.fragments.AddressListFragment;
import com.britetro.bizcrum.fragments.BaseFragment;
import com.britetro.bizcrum.fragments.BrandHomeFragment;
import com.britetro.bizcrum.fragments.BrandSearchFragment;
import com.britetro.bizcrum.fragments.BrandShopFragment;
import com.britetro.bizcrum.fragments.BuyAgainListFragment;
import com.britetro.bizcrum.fragments.CategoryDSFragment;
import com.britetro.bizcrum.fragments.CategoryFragment;
import com.britetro.bizcrum.fragments.ChangePasswordFragment;
import com.britetro.bizcrum.fragments.CheckoutFragment;
import com.britetro.bizcrum.fragments.CouponFragment;
import com.britetro.bizcrum.fragments.CreateFavouriteCollectionFragment;
import com.britetro.bizcrum.fragments.DeleteAccountFragment;
import com.britetro.bizcrum.fragments.DynamicHomeFragmentV2;
import com.britetro.bizcrum.fragments.EditOrderFragment;
import com.britetro.bizcrum.fragments.EntityHomeFragment;
import com.britetro.bizcrum.fragments.EntityProductListFragment;
import com.britetro.bizcrum.fragments.FavouriteListFragment;
import com.britetro.bizcrum.fragments.FilteredBrandListFragment;
import com.britetro.bizcrum.fragments.ForgotPasswordFragment;
import com.britetro.bizcrum.fragments.HomeDashboardFragment;
import com.britetro.bizcrum.fragments.InfiniteHybridProductListFragment;
import com.britetro.bizcrum.fragments.LoginFragmentV2;
import com.britetro.bizcrum.fragments.MoreDetailsFragment;
import com.britetro.bizcrum.fragments.NewAccountFragment;
import com.britetro.bizcrum.fragments.NotificationHomeFragment;
import com.britetro.bizcrum.fragments.OrderDetailsFragment;
import com.britetro.bizcrum.fragments.OrderMasterFragment;
import com.britetro.bizcrum.fragments.OrderPmtSummaryFragment;
import com.britetro.bizcrum.fragments.ProductDetailFragmentV3;
import com.britetro.bizcrum.fragments.ProductListFragment;
import com.britetro.bizcrum.fragments.ProductSamplingFragment;
import com.britetro.bizcrum.fragments.ProductVideosMasterFragment;
import com.britetro.bizcrum.fragments.QualitiesMasterFragment;
import com.britetro.bizcrum.fragments.ReBuySellerShopFragment;
import com.britetro.bizcrum.fragments.ReOrderFragment;
import com.britetro.bizcrum.fragments.RegisterFragmentV2;
import com.britetro.bizcrum.fragments.ReviewTransferRequestFragment;
import com.britetro.bizcrum.fragments.SearchBankListFragment;
import com.britetro.bizcrum.fragments.SearchDictionaryFragment;
import com.britetro.bizcrum.fragments.SelectTransferModeFragment;
import com.britetro.bizcrum.fragments.SellerListFragment;
import com.britetro.bizcrum.fragments.SellerShopFragmentNew;
import com.britetro.bizcrum.fragments.SettingsFragment;
import com.britetro.bizcrum.fragments.TrackOrdersFragment;
import com.britetro.bizcrum.fragments.TruckFragment;
import com.britetro.bizcrum.fragments.VerifyOtpFragment;
import com.britetro.bizcrum.fragments.ViewFavouriteUserCollectionsFragment;
import com.britetro.bizcrum.fragments.ViewUserCollectionPageFragment;
import com.britetro.bizcrum.fragments.WalletBankDetailsFragment;
import com.britetro.bizcrum.fragments.WalletDashboardFragment;
import com.britetro.bizcrum.fragments.WalletLedgerFragment;
import com.britetro.bizcrum.fragments.WalletTransactionFragment;
import com.britetro.bizcrum.fragments.WalletUsedInOrderFragment;
import com.britetro.bizcrum.fragments.WalletVerifyOtpFragment;
import com.britetro.bizcrum.fragments.WebViewFragment;
import com.britetro.bizcrum.models.BaseItem;
import com.britetro.bizcrum.models.Category;
import com.britetro.bizcrum.models.ExtraParams;
import com.britetro.bizcrum.models.LUser;
import com.britetro.bizcrum.models.ProductDetails;
import com.britetro.bizcrum.models.SelectedSuperCategory;
import com.britetro.bizcrum.models.SellerInfoV2;
import com.britetro.bizcrum.models.TruckItem;
import com.britetro.bizcrum.models.home.entities.Payload;
import com.britetro.bizcrum.models.wallet.transactionDetail.OrderListRequest;
import com.britetro.bizcrum.models.wallet.transferMode.BankDetails;
import com.britetro.bizcrum.models.wallet.transferMode.UpiDetails;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * One instance is bound to one FragmentManager for its lifetime. The fields below are its only
 * state, and only the back-stack callback and the open and pop methods change them.
 */
public class FragmentsManager implements FragmentManager.OnBackStackChangedListener {

    /**
     * Class-level log tag. Several open methods declare a local TAG that shadows this one inside
     * their bodies.
     */
    private static final String TAG = FragmentsManager.class.getSimpleName();
    private Context context;
    /**
     * All transactions, tag lookups and back-stack queries here go through this one manager, which
     * is the same one the constructor subscribes to.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds fragments handed to registerListener. add is unconditional, so the same fragment can
     * appear more than once.
     */
    private List<BaseFragment> listeners;

    /**
     * Keeps strong references to fragments by tag. Entries are added or overwritten; only hybrid
     * product lists are removed again, once they leave the manager.
     */
    private Map<String, Fragment> homeFragmentList = new HashMap<>();

    /**
     * Ordered tags consulted only by handleBackPress. The last element is taken as the top screen,
     * and the one before it as the screen to reveal.
     */
    private final List<String> fragmentStack = new ArrayList<>();

    /**
     * Registers this object as back-stack listener first; the listener list and the listener map
     * are created later in the same constructor call.
     */
    public FragmentsManager(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.fragmentManager.addOnBackStackChangedListener(this);
        listeners = new ArrayList<>();
        this.navigationChangeListenerMap = new HashMap<>();
    }

    /**
     * Reports whether the container holds the first screen of the login flow. For loginVersion 3
     * that is VerifyOtpFragment; for any other value it is LoginFragmentV2. An empty container
     * gives false, because instanceof on null is false.
     */
    public boolean onFirstFragment(int loginVersion) {
        boolean value = false;
        Fragment selectedFragment = this.fragmentManager.findFragmentById(R.id.container);
        if (loginVersion == 3) {
            value = selectedFragment instanceof VerifyOtpFragment;
        } else {
            value = selectedFragment instanceof LoginFragmentV2;
        }
        return value;
    }

    /**
     * Pops one entry when the back stack has any and returns true. With an empty stack it returns
     * false and changes nothing, leaving the caller to handle the back action itself.
     */
    public boolean continueShopping() {
        int stackCount = fragmentManager.getBackStackEntryCount();
        Log.d(TAG, "back stack count:" + stackCount);
        if (stackCount > 0) {
            // popBackStack only enqueues the pop, so the old fragment is still in the container
            // when this returns true.
            this.fragmentManager.popBackStack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles one back step. A WebViewFragment with page history consumes it; otherwise the
     * screens beneath the current one may be flagged for reload, and exactly one entry is popped
     * asynchronously.
     */
    public void popBackFragment() {
        Fragment selectedFragment = this.fragmentManager.findFragmentById(R.id.container);
        // A web page that can go back takes the back press itself. Nothing is flagged or popped in
        // that case.
        if (selectedFragment instanceof WebViewFragment) {
            WebViewFragment webViewFragment = (WebViewFragment) selectedFragment;
            if (webViewFragment.canGoBack()) {
                webViewFragment.goBack();
                return;
            }
        }
        // Stays null when the container holds none of the three cart-flow screens tested below;
        // then only the plain pop at the end runs.
        List<BaseFragment> fragmentsToReload = null;
        // Before leaving an edit or cart screen, the screens beneath it in the buying flow are
        // flagged to reload. EditOrder flags the truck, add-to-truck and product detail screens;
        // Truck flags add-to-truck and product detail; AddToTruck flags product detail. Each match
        // is looked up by its bare class-name tag, product detail by its topmost entry's tag.
        if (selectedFragment instanceof EditOrderFragment) {
            //get back TruckFragment Ref if exists
            Fragment reloadFrag = this.fragmentManager.findFragmentByTag(TruckFragment.class.getSimpleName());
            // Only a BaseFragment can carry the reload flag, so a fragment of another type under
            // this tag is skipped.
            if (reloadFrag != null && reloadFrag instanceof BaseFragment) {
                fragmentsToReload = new ArrayList<>();
                BaseFragment baseFragment = (BaseFragment) reloadFrag;
                // tagName is overwritten with the tag used for the lookup before the flag is set.
                baseFragment.tagName = TruckFragment.class.getSimpleName();
                fragmentsToReload.add(baseFragment);
            }
            //get back AddToTruckFragment Ref if exists
            reloadFrag = this.fragmentManager.findFragmentByTag(AddToTruckFragment.class.getSimpleName());
            if (reloadFrag != null && reloadFrag instanceof BaseFragment) {
                if (fragmentsToReload == null) {
                    fragmentsToReload = new ArrayList<>();
                }
                BaseFragment baseFragment = (BaseFragment) reloadFrag;
                baseFragment.tagName = AddToTruckFragment.class.getSimpleName();
                fragmentsToReload.add(baseFragment);
            }
            //get back ProductDetailFragmentV3 Ref if exists
            reloadFrag = this.fragmentManager.findFragmentByTag(productDetailTag());
            if (reloadFrag != null && reloadFrag instanceof BaseFragment) {
                if (fragmentsToReload == null) {
                    fragmentsToReload = new ArrayList<>();
                }
                BaseFragment baseFragment = (BaseFragment) reloadFrag;
                // Uses the fragment's own tag here, which includes the product id, rather than the
                // bare class name.
                baseFragment.tagName = reloadFrag.getTag();
                fragmentsToReload.add(baseFragment);
            }
        } else if (selectedFragment instanceof TruckFragment) {
            //get back AddToTruckFragment Ref if exists
            Fragment reloadFrag = this.fragmentManager.findFragmentByTag(AddToTruckFragment.class.getSimpleName());
            if (reloadFrag != null && reloadFrag instanceof BaseFragment) {
                fragmentsToReload = new ArrayList<>();
                BaseFragment baseFragment = (BaseFragment) reloadFrag;
                baseFragment.tagName = AddToTruckFragment.class.getSimpleName();
                fragmentsToReload.add(baseFragment);
            }
            //get back ProductDetailFragmentV3 Ref if exists
            reloadFrag = this.fragmentManager.findFragmentByTag(productDetailTag());
            if (reloadFrag != null && reloadFrag instanceof BaseFragment) {
                if (fragmentsToReload == null) {
                    fragmentsToReload = new ArrayList<>();
                }
                BaseFragment baseFragment = (BaseFragment) reloadFrag;
                baseFragment.tagName = reloadFrag.getTag();
                fragmentsToReload.add(baseFragment);
            }
        } else if (selectedFragment instanceof AddToTruckFragment) {
            //get back ProductDetailFragmentV3 Ref if exists
            Fragment reloadFrag = this.fragmentManager.findFragmentByTag(productDetailTag());
            if (reloadFrag != null && reloadFrag instanceof BaseFragment) {
                fragmentsToReload = new ArrayList<>();
                BaseFragment baseFragment = (BaseFragment) reloadFrag;
                baseFragment.tagName = reloadFrag.getTag();
                fragmentsToReload.add(baseFragment);
            }
        }

        // The flags are set before the pop is enqueued, so they are already in place when the
        // revealed screens come back.
        if (fragmentsToReload != null && !fragmentsToReload.isEmpty()) {
            for (int i = 0; i < fragmentsToReload.size(); i++) {
                fragmentsToReload.get(i).setReloadRequired(true);
            }
        }
        // Pops one entry even when nothing was flagged. With an empty back stack the pop has
        // nothing to remove.
        this.fragmentManager.popBackStack();
    }

    /**
     * Null is ignored. Registering the same fragment twice stores two entries, and each
     * unregisterListener call then removes only one of them.
     */
    public void registerListener(BaseFragment listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * List.remove drops the first equal entry and reports whether one was found. Null returns
     * false without touching the list.
     */
    public boolean unregisterListener(BaseFragment listener) {
        if (listener != null) {
            return listeners.remove(listener);
        }
        return false;
    }

    /**
     * Returns the live list rather than a copy, so callers that change it change this manager's
     * state.
     */
    public List<BaseFragment> getListeners() {
        return listeners;
    }

    /**
     * Replaces the container content without recording a back-stack entry, so back cannot return
     * to what was replaced. With clearStack, the whole stack is popped synchronously first.
     * commit() throws IllegalStateException when state is already saved, unlike showFragment,
     * which checks for that before it starts.
     */
    public void replaceFragment(Fragment fragment, int containerViewId, String tag, boolean clearStack) {
        if (clearStack) {
            clearStack();
        }
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        fragmentTransaction
                .replace(containerViewId, fragment, tag)
                .commit();
    }

    /**
     * Replaces the container content and records the step under the tag, so a later popBackStack
     * with the same name can return here. Only enter and exit animations are set, so reversing
     * this step plays none.
     */
    public void addFragment(Fragment fragment, int containerViewId, String tag) {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        fragmentTransaction
                .replace(containerViewId, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Adds on top of the current content instead of replacing it, so the fragment beneath keeps
     * its view. Neither the fragment nor the entry is named, so tag lookups and productDetailTag
     * cannot find this step.
     */
    public void addFragment(Fragment fragment, int containerViewId) {
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        fragmentTransaction
                .add(containerViewId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Delegates with allowStateLoss false, which means commit() throws IllegalStateException if
     * state is already saved.
     */
    public void addFragment(Fragment fragment, int containerViewId, String tag, boolean clearStack) {
        addFragment(fragment, containerViewId, tag, clearStack, false);
    }

    /**
     * Does the same replace-and-record as the three-argument form, with pop animations added.
     * allowStateLoss selects commitAllowingStateLoss, so the step may be lost if the activity is
     * later restored from saved state.
     */
    public void addFragment(Fragment fragment, int containerViewId, String tag,
                            boolean clearStack, boolean allowStateLoss) {
        if (clearStack) {
            clearStack();
        }
        FragmentTransaction fragmentTransaction = this.fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in,
                        R.anim.fade_out);
        fragmentTransaction = fragmentTransaction
                .replace(containerViewId, fragment, tag)
                .addToBackStack(tag);
        if (!allowStateLoss)
            fragmentTransaction.commit();
        else fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Pops every back-stack entry synchronously; a null name with POP_BACK_STACK_INCLUSIVE empties
     * the whole stack. A destroyed manager is skipped.
     */
    public void clearStack() {
        if (!fragmentManager.isDestroyed()) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Works from fragmentStack, not the platform back stack. With at least two tags it removes the
     * top fragment, shows the one below and returns it; otherwise it returns null and changes
     * nothing. Example: tags [A, B, C] become [A, B], C is removed, and B is shown and returned.
     */
    public Fragment handleBackPress() {
        //get 2nd last fragment if exists
        if (fragmentStack.size() > 1) {
            //remove last item from list
            String lastFragmentTag = fragmentStack.remove(fragmentStack.size() - 1);
            // A tag whose fragment is already gone is still dropped from the list, and nothing is
            // removed from the manager.
            Fragment fragmentToRemove = fragmentManager.findFragmentByTag(lastFragmentTag);
            if (fragmentToRemove != null) {
                //remove the popped fragment
                fragmentManager.beginTransaction().remove(fragmentToRemove).commit();
            }
            //load the fragment after pop backstack
            String fragmentTag = fragmentStack.get(fragmentStack.size() - 1);
            // show() only clears the hidden flag. Both transactions are enqueued, so the returned
            // fragment is not yet shown when this method returns, and it may be null if its tag
            // has no fragment.
            Fragment poppedFragment = fragmentManager.findFragmentByTag(fragmentTag);
            if (poppedFragment != null) {
                fragmentManager.beginTransaction().show(poppedFragment).commit();
            }
            return poppedFragment;
        }
        return null;
    }

    /**
     * Pops one entry synchronously, so the previous screen is back in the container when this
     * returns. The boolean result of the pop is discarded.
     */
    public void popFragment() {
        this.fragmentManager.popBackStackImmediate();
    }

    /**
     * Runs only while the activity is resumed and not finishing. With a non-null tag and at least
     * two entries, it flags the entry just below the top with refresh and pops down to it;
     * otherwise it does a single asynchronous pop. The tag's value is never used for the pop; only
     * whether it is null selects the path. Each pop is guarded by isStateSaved.
     */
    public void popFragmentAndTriggerReload(BaseActivity context, String fragmentTagOnTopOfCurrentFragment, boolean refresh) {
        if (context != null && !context.isFinishing() && context.hasResumed()) {
            if (fragmentTagOnTopOfCurrentFragment != null) {
                if (this.fragmentManager.getBackStackEntryCount() >= 2) {
                    // Index count - 2 is the entry beneath the top one. Example: with entries
                    // [Home, List, Detail] (count 3), index 1 is List; the pop removes Detail and
                    // leaves List on top.
                    FragmentManager.BackStackEntry backStackEntry = this.fragmentManager.getBackStackEntryAt(this.fragmentManager.getBackStackEntryCount() - 2);
                    if (backStackEntry != null) {
                        //signalling other fragments about the state change with reload flag
                        Fragment poppingFragment = fragmentManager.findFragmentByTag(backStackEntry.getName());
                        if (poppingFragment instanceof BaseFragment) {
                            BaseFragment baseFragment = (BaseFragment) poppingFragment;
                            if (baseFragment != null) {
                                baseFragment.setReloadRequired(refresh);
                            }
                        }
                        if (!this.fragmentManager.isStateSaved()) {
                            // Flag 0 keeps the named entry, so it becomes the top screen. If
                            // several entries share that name, the topmost one is used.
                            this.fragmentManager.popBackStackImmediate(backStackEntry.getName(), 0);
                        }
                    } else {
                        if (!this.fragmentManager.isStateSaved()) {
                            this.fragmentManager.popBackStack();
                        }
                    }
                } else {
                    if (!this.fragmentManager.isStateSaved()) {
                        this.fragmentManager.popBackStack();
                    }
                }
            } else {
                if (!this.fragmentManager.isStateSaved()) {
                    this.fragmentManager.popBackStack();
                }
            }
        }
    }

    /**
     * Sets the reload flag of the fragment with the given tag to refresh, then synchronously pops
     * everything above the back-stack entry of the same name. If no entry has that name, nothing
     * is popped and only the flag changes. An empty back stack does nothing. A null tag gives a
     * single asynchronous pop.
     */
    public void popFragmentAndTriggerReloadV2(BaseActivity context, String fragmentTagToReload, boolean
            refresh) {
        if (context != null && !context.isFinishing() && context.hasResumed()) {
            if (fragmentTagToReload != null) {
                if (this.fragmentManager.getBackStackEntryCount() >= 1) {
                    //signalling other fragments about the state change with reload flag
                    Fragment poppingFragment = fragmentManager.findFragmentByTag(fragmentTagToReload);
                    if (poppingFragment instanceof BaseFragment) {
                        BaseFragment baseFragment = (BaseFragment) poppingFragment;
                        if (baseFragment != null) {
                            baseFragment.setReloadRequired(refresh);
                        }
                    }
                    if (!this.fragmentManager.isStateSaved()) {
                        this.fragmentManager.popBackStackImmediate(fragmentTagToReload, 0);
                    }
                }
            } else {
                if (!this.fragmentManager.isStateSaved()) {
                    this.fragmentManager.popBackStack();
                }
            }
        }
    }

    /**
     * With flag 0 the named entry stays on top; with POP_BACK_STACK_INCLUSIVE it is popped too.
     * Returns whether anything was popped.
     */
    public boolean popBackFragment(String fragmentTagOnTopOfCurrentFragment, int popBackFlag) {
        return this.fragmentManager.popBackStackImmediate(fragmentTagOnTopOfCurrentFragment, popBackFlag);
    }

    /**
     * Leaves the add-to-truck screen by returning to the screen that opened it, in a fixed order
     * of preference. An EditOrderFragment wins first, even when a product detail page lies above
     * it. Next comes the newest product detail entry. Each is flagged and left on top, and with
     * neither present it does one asynchronous pop.
     */
    public void popBackAfterATTAndTriggerReload() {
        Fragment backFragment = null;
        final String EditOrderFragmentTag = EditOrderFragment.class.getSimpleName();
        backFragment = fragmentManager.findFragmentByTag(EditOrderFragmentTag);
        if (backFragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) backFragment;
            baseFragment.setReloadRequired(true);
            // If no back-stack entry carries this name, the flag is still set, but nothing is
            // popped.
            fragmentManager.popBackStackImmediate(EditOrderFragmentTag, 0);
        } else {
            final String ProductDetailFragmentTag = productDetailTag();
            // The lookup uses the newest product detail entry's name, which includes its product
            // id, so the fragment and the pop target are the same page.
            backFragment = fragmentManager.findFragmentByTag(ProductDetailFragmentTag);
            if (backFragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) backFragment;
                baseFragment.setReloadRequired(true);
                fragmentManager.popBackStackImmediate(ProductDetailFragmentTag, 0);
            } else {
                fragmentManager.popBackStack();
            }
        }
    }

    /**
     * Product detail tags carry the product id. Returns the tag of the topmost product detail
     * entry on the back stack, or the bare class name when there is none.
     */
    private String productDetailTag() {
        final String tag = ProductDetailFragmentV3.class.getSimpleName();
        // Walks from index count - 1 down to 0, so the first prefix match is the newest entry.
        // Example: for [Home, ProductDetailFragmentV312, Truck, ProductDetailFragmentV345] it
        // returns ProductDetailFragmentV345. Entries without a name, as the two-argument
        // addFragment records, are skipped.
        for (int i = fragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            String entryName = fragmentManager.getBackStackEntryAt(i).getName();
            if (entryName != null && entryName.startsWith(tag)) {
                return entryName;
            }
        }
        return tag;
    }

    /**
     * Returns the cached instance for the tag, or null when the cache is empty or lacks the tag. A
     * returned instance may no longer be added to the manager.
     */
    public Fragment findFragmentInBottomNav(String tag) {
        boolean hasAnyHomeNavFragment = this.hasAnyHomeNavFragment();
        if (hasAnyHomeNavFragment && homeFragmentList.containsKey(tag))
            return homeFragmentList.get(tag);
        else return null;
    }

    /**
     * True as soon as the cache holds any entry, whether or not that fragment is still added.
     */
    public boolean hasAnyHomeNavFragment() {
        boolean hasAnyHomeNavFragment = homeFragmentList != null && !homeFragmentList.isEmpty();
        return hasAnyHomeNavFragment;
    }

    /**
     * Sets the reload flag on the fragment the manager knows by this tag and returns true. It
     * returns false when Methods.valid rejects the tag, when no fragment has the tag, or when that
     * fragment is not a BaseFragment. No transaction runs.
     */
    public final boolean markFragmentForReloading(String fragmentTag) {
        if (!Methods.valid(fragmentTag)) {
            return false;
        }
        if (this.fragmentManager != null) {
            final Fragment fragment = this.fragmentManager.findFragmentByTag(fragmentTag);
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                baseFragment.setReloadRequired(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same lookup and return rules as markFragmentForReloading, but sets the
     * close-self flag instead.
     */
    public final boolean markFragmentForCloseSelf(String fragmentTag) {
        if (!Methods.valid(fragmentTag)) {
            return false;
        }
        if (this.fragmentManager != null) {
            final Fragment fragment = this.fragmentManager.findFragmentByTag(fragmentTag);
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                baseFragment.setCloseSelfRequired(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Looks the tag up in homeFragmentList instead of the FragmentManager. This also reaches
     * cached instances that are currently not added, such as a tab screen that another screen has
     * replaced.
     */
    public final boolean markFragmentForReloadingForStickyFragment(String fragmentTag) {
        if (!Methods.valid(fragmentTag)) {
            return false;
        }
        if (this.homeFragmentList != null) {
            final Fragment fragment = this.homeFragmentList.get(fragmentTag);
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                baseFragment.setReloadRequired(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackStackChanged() {
        Log.d(FragmentsManager.class.getSimpleName(), "back stack count:" + this.fragmentManager.getBackStackEntryCount());
        // Removing through values() deletes whole map entries. Only hybrid product lists that are
        // no longer added are dropped; every other type stays cached after it leaves the manager.
        homeFragmentList.values().removeIf(cached ->
                cached instanceof InfiniteHybridProductListFragment && !cached.isAdded());
        if (this.navigationChangeListenerMap != null) {
            try {
                // When the container is empty, selectedHomeFrag is null and getTag throws
                // NullPointerException. The catch below logs it, and no listener is called.
                Fragment selectedHomeFrag = this.fragmentManager.findFragmentById(R.id.container);
                String fragmentTag = selectedHomeFrag.getTag();
                boolean hasFragmentTag = this.navigationChangeListenerMap.containsKey(fragmentTag);
                if (hasFragmentTag) {
                    FragmentsManager.FragmentSelectionListener selectionListener
                            = this.navigationChangeListenerMap.get(fragmentTag);
                    // Only tags whose open method received a non-null listener are in the map.
                    if (selectionListener != null) {
                        selectionListener.onFragmentVisible(fragmentTag);
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
            }
        }
    }

    /**
     * A listener is stored per tag by the open methods. It is called once when its screen is
     * opened, and again after each back-stack change that leaves that tag's fragment in the
     * container.
     */
    public interface FragmentSelectionListener {
        void onFragmentVisible(final String fragmentTag);
    }

    /**
     * Maps a screen tag to the listener given when that screen was last opened. Entries are
     * overwritten but never removed, so a listener stays reachable after its screen is gone.
     */
    private Map<String, FragmentSelectionListener> navigationChangeListenerMap;

    /**
     * These five types take showFragment's home-item branch. They are added over a
     * DynamicHomeFragmentV2 or replace the container content, and neither way records a back-stack
     * entry.
     */
    private boolean isInstanceOfHomeScreenItems(Fragment fragment) {
        return fragment instanceof CategoryDSFragment || fragment instanceof
                ReOrderFragment || fragment instanceof HomeDashboardFragment
                || fragment instanceof ConnectionRequestFragment ||
                fragment instanceof OrderMasterFragment;
    }

    //region openMyAccountFragment
    public void openMyAccountFragment(boolean startFresh, boolean
            clearStack, FragmentSelectionListener stateInterface) {
        // Shows the account tab with animate true and clearStack false, reusing the cached
        // AccountFragment when there is one. If it is already in the container, the method scrolls
        // it to the top instead. A given listener is stored for the tag and told at once that the
        // tab is visible, even when only scrolling happened.
        final String TAG = AccountFragment.class.getSimpleName();
        Fragment currentFragment = this.fragmentManager.findFragmentById(R.id.container);
        // Tests the fragment actually in the container, so a cached AccountFragment sitting under
        // another screen does not count as current.
        boolean isCurrentFragment = currentFragment instanceof AccountFragment;
        if (!isCurrentFragment) {
            boolean hasFragment = this.homeFragmentList.containsKey(TAG);
            Fragment newFragment = null;
            if (hasFragment) {
                newFragment = this.homeFragmentList.get(TAG);
            } else {
                // Created and cached once; later calls get this same instance back, even after it
                // has left the container.
                newFragment = AccountFragment.newInstance(null, null);
                homeFragmentList.put(TAG, newFragment);
            }
            if (newFragment != null) {
                // In showFragment's general branch, a tag the manager still knows is attached or
                // shown. Otherwise the cached instance is added again with a new back-stack entry.
                showFragment(newFragment, TAG, true, false);
            }
        } else if (isCurrentFragment) {
            AccountFragment account = (AccountFragment) currentFragment;
            // scrollToTop runs only while the fragment reports itself active.
            if (account.isFragmentActive()) {
                account.scrollToTop();
            }
        }
        if (stateInterface != null) {
            this.navigationChangeListenerMap.put(TAG, stateInterface);
            stateInterface.onFragmentVisible(TAG);
        }
    }
    //endregion

    //region openWalletFragment
    public void openWalletFragment(boolean startFresh, boolean
            clearStack, FragmentSelectionListener stateInterface, String source) {
        // Follows the account tab's flow, but forwards startFresh and clearStack to showFragment.
        // source only reaches the instance created on the first call, because later calls get the
        // cached wallet back.
        final String TAG = WalletDashboardFragment.class.getSimpleName();
        Fragment currentFragment = this.fragmentManager.findFragmentById(R.id.container);
        boolean isCurrentFragment = currentFragment instanceof WalletDashboardFragment;
        if (!isCurrentFragment) {
            boolean hasFragment = this.homeFragmentList.containsKey(TAG);
            Fragment newFragment = null;
            if (hasFragment) {
                newFragment = this.homeFragmentList.get(TAG);
            } else {
                newFragment = WalletDashboardFragment.newInstance(source, null);
                homeFragmentList.put(TAG, newFragment);
            }
            if (newFragment != null) {
                showFragment(newFragment, TAG, startFresh, clearStack);
            }
        } else if (isCurrentFragment) {
            WalletDashboardFragment wallet = (WalletDashboardFragment) currentFragment;
            if (wallet.isFragmentActive()) {
                wallet.scrollToTop();
            }
        }
        if (stateInterface != null) {
            this.navigationChangeListenerMap.put(TAG, stateInterface);
            stateInterface.onFragmentVisible(TAG);
        }
    }
    //endregion

    //region openMyOrdersFragment
    public void openMyOrdersFragment(boolean startFresh, boolean
            clearStack, String source, int index, String navHeader,
                                     FragmentSelectionListener stateInterface) {
        // Builds a new OrderMasterFragment on each call from another screen and does not cache it
        // here. Being a home-screen item, it is added or replaced by showFragment without a
        // back-stack entry.
        final String TAG = OrderMasterFragment.class.getSimpleName();
        Fragment currentFragment = this.fragmentManager.findFragmentById(R.id.container);
        boolean isCurrentFragment = currentFragment instanceof OrderMasterFragment;
        if (!isCurrentFragment) {
            showFragment(OrderMasterFragment.newInstance(source, index, navHeader),
                    TAG, startFresh, clearStack);

        } else if (isCurrentFragment) {
            OrderMasterFragment master = (OrderMasterFragment) currentFragment;
            if (master.isFragmentActive()) {
                master.scrollToTop();
            }
        } else {
            OrderMasterFragment master = (OrderMasterFragment) currentFragment;
            master.setSourceAndIndex(source, index, true);
            master.setReloadRequiredAndAdapter(true);
        }
        if (stateInterface != null) {
            this.navigationChangeListenerMap.put(TAG, stateInterface);
            stateInterface.onFragmentVisible(TAG);
        }
    }
    //endregion

    //region openCategoriesFragment
    public void openCategoriesFragment(boolean startFresh, boolean clearStack, String source,
                                       FragmentSelectionListener stateInterface, String tag, final boolean resetFlag,
                                       final long categoryOpenTs, String branchNo) {
        // The tag includes source, so category screens opened from different places get separate
        // cache and listener entries; source "home" gives CategoriesFragmentV2_home. Any
        // CategoriesFragmentV2 in the container counts as current, whatever its source. Otherwise
        // a new instance overwrites the cache entry, gets resetFlag, and is shown with animate
        // true and clearStack false.
        final String TAG = CategoriesFragmentV2.class.getSimpleName() + "_" + source;
        Fragment currentFragment = this.fragmentManager.findFragmentById(R.id.container);
        boolean isCurrentFragment = currentFragment instanceof CategoriesFragmentV2;
        if (!isCurrentFragment) {
            Fragment newFragment = CategoriesFragmentV2.newInstance(null, tag, source, categoryOpenTs, branchNo);
            homeFragmentList.put(TAG, newFragment);
            ((CategoriesFragmentV2) newFragment).setSelectionResetRequired(resetFlag);
            if (newFragment != null) {
                showFragment(newFragment, TAG, true, false);
            }
        } else if (isCurrentFragment) {
            CategoriesFragmentV2 categoriesFragmentSS = (CategoriesFragmentV2) currentFragment;
            if (categoriesFragmentSS.isFragmentActive()) {
                categoriesFragmentSS.scrollToTop();
            }
        }
        if (stateInterface != null) {
            this.navigationChangeListenerMap.put(TAG, stateInterface);
            stateInterface.onFragmentVisible(TAG);
        }
    }
    //endregion

    //region openDsCategoryFragment
    public void openDsCategoryFragment(boolean startFresh, boolean clearStack, final ExtraParams
            flowData) {
        // Reuses a cached instance when one exists, otherwise it builds one from flowData. The new
        // one is not cached here, and the home-item branch of showFragment does not cache it
        // either, so flowData reaches each new instance.
        final String TAG = CategoryDSFragment.class.getSimpleName();
        Fragment categoryDSFragment = homeFragmentList.get(TAG);
        Fragment newFragment = categoryDSFragment == null ? CategoryDSFragment.newInstance
                (flowData) : categoryDSFragment;
        showFragment(newFragment, TAG, startFresh, clearStack);
    }
    //endregion

    //region openReOrderFragment
    public void openReOrderFragment(boolean startFresh, boolean clearStack, final ExtraParams
            flowData) {
        // Follows the same reuse-or-build rule as openDsCategoryFragment, for the reorder screen,
        // which is also a home-screen item.
        final String TAG = ReOrderFragment.class.getSimpleName();
        Fragment reOrderFragment = homeFragmentList.get(TAG);
        Fragment newFragment = reOrderFragment == null ? ReOrderFragment.newInstance(flowData) :
                reOrderFragment;
        showFragment(newFragment, TAG, startFresh, clearStack);
    }
    //endregion

    //region openDynamicHomeFragment
    public void openDynamicHomeFragment(String superCategory, FragmentSelectionListener
            navigationListt) {
        // Resets to a home tab. The whole back stack is popped synchronously; then the fragment
        // for this super category is replaced into the container if the manager has none under the
        // tag, or unhidden if it is hidden. Both commits allow state loss, and nothing is cached
        // in homeFragmentList here.
        final String TAG = DynamicHomeFragmentV2.class.getSimpleName() + "_" + superCategory;
        // Popping first means the lookup below only sees fragments that remain once the back stack
        // is empty.
        this.fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment newChildFrag = this.fragmentManager.findFragmentByTag(TAG);
        if (newChildFrag == null) {
            newChildFrag = DynamicHomeFragmentV2.newInstance(null, null, superCategory);
            // replace removes every other fragment in the container, including other super
            // categories' home screens.
            fragmentManager.beginTransaction()
                    .replace(R.id.container, newChildFrag, TAG)
                    .commitAllowingStateLoss();
        } else {
            if (newChildFrag.isHidden()) {
                fragmentManager.beginTransaction().show(newChildFrag)
                        .commitAllowingStateLoss();
            }
        }
        if (navigationListt != null) {
            this.navigationChangeListenerMap.put(TAG, navigationListt);
            navigationListt.onFragmentVisible(TAG);
        }
    }
    //endregion

    //region openHomeDashboardFragment
    public void openHomeDashboardFragment(final String superCategoryId) {
        // The tag includes the super category id, so each id gets its own dashboard. A cached
        // instance is reused, and a new one is not cached here. showFragment adds the dashboard
        // over a DynamicHomeFragmentV2 or replaces the container otherwise, with no back-stack
        // entry.
        final String TAG = HomeDashboardFragment.class.getSimpleName() + "_" + superCategoryId;
        Fragment dashBoardFragment = homeFragmentList.get(TAG);
        Fragment newFragment = dashBoardFragment == null ? HomeDashboardFragment.newInstance
                (superCategoryId, null) : dashBoardFragment;
        showFragment(newFragment, TAG, false, false);
    }
    //endregion

    //region openDynamicHomeFragment
    public void openDynamicHomeFragment(String superCategoryId, Payload categoryDetails, FragmentSelectionListener
            navigationListt) {
        SelectedSuperCategory selectedSuperCategory = SelectedSuperCategory.getInstance();
        // The temporary id wins whenever it is positive; otherwise the stored category id is used.
        // It stays -1 when there is no SelectedSuperCategory instance.
        long categoryId = -1;
        if (selectedSuperCategory != null) {
            if (selectedSuperCategory.getTempCategoryId() > 0) {
                categoryId = selectedSuperCategory.getTempCategoryId();
            } else {
                categoryId = selectedSuperCategory.getCategoryId();
            }
        }
        // Reuses the cached instance for this super category, or creates one from categoryDetails
        // and caches it, so categoryDetails only reaches a newly created screen.
        final String TAG = DynamicHomeFragmentV2.class.getSimpleName() + "_" + superCategoryId;
        Fragment newFragment = null;
        if (homeFragmentList.containsKey(TAG)) {
            newFragment = homeFragmentList.get(TAG);
        } else {
            newFragment = DynamicHomeFragmentV2.newInstance(categoryDetails, superCategoryId);
            homeFragmentList.put(TAG, newFragment);
        }
        if (newFragment != null) {
            // replaceFragment clears the stack, records no back-stack entry, and commits with
            // commit(), which throws if state is already saved.
            replaceFragment(newFragment, R.id.container, TAG, true);
        }
        if (navigationListt != null) {
            this.navigationChangeListenerMap.put(TAG, navigationListt);
            navigationListt.onFragmentVisible(TAG);
        }
    }
    //endregion

    //region openDynamicHomeFragment
    public void openDynamicHomeFragment(boolean startFresh, boolean clearStack, String superCategory, FragmentSelectionListener
            navigationListt) {
        // Builds a new instance on each call and passes it to showFragment. That method's
        // dynamic-home branch pops the whole stack and adds the instance only if no fragment has
        // the tag yet; otherwise the existing one is shown and this instance is not used.
        String TAG = DynamicHomeFragmentV2.class.getSimpleName() + "_" + superCategory;

        showFragment(DynamicHomeFragmentV2.newInstance(null, null, superCategory), TAG, startFresh, clearStack);
        if (navigationListt != null) {
            this.navigationChangeListenerMap.put(TAG, navigationListt);
            navigationListt.onFragmentVisible(TAG);
        }
    }
    //endregion


    //region openProductListFragment
    public void openProductListFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData, String source, String superCategoryId,
                                        ArrayList<BaseItem> brands, final ProductListRequest request) {
        // showFragment reuses any fragment already under this tag unless it is an
        // EntityProductListFragment or InfiniteHybridProductListFragment. When it reuses, the
        // newly built instance and its request are not shown.
        final String TAG = ProductListFragment.class.getSimpleName();
        showFragment(ProductListFragment.newInstance(flowData, source, superCategoryId, brands, request),
                TAG, startFresh, clearStack);
    }
    //endregion

    //region openProductListFragment
    public void openProductListFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData, final ProductListRequest request, final
                                        SellerInfoV2 sellerInfoV2) {
        // Uses the same tag and reuse rule as the overload above, building the list from a request
        // and seller info.
        final String TAG = ProductListFragment.class.getSimpleName();
        showFragment(ProductListFragment.newInstance(flowData, request, sellerInfoV2), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openInfiniteHybridProductListFragment
    public void openInfiniteHybridProductListFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData, final ProductListRequest request, final
                                                      SellerInfoV2 sellerInfoV2) {
        // Appends the value of Methods.randomUUID(5) to the class name and passes that tag into
        // the new instance. showFragment always adds hybrid lists as new, caches them under the
        // tag and names their back-stack entry by it. onBackStackChanged later drops the cache
        // entry once the list is no longer added.
        final String identifierKey = Methods.randomUUID(5);
        final String TAG = InfiniteHybridProductListFragment.class.getSimpleName() + identifierKey;
        showFragment(InfiniteHybridProductListFragment.newInstance(flowData, request, sellerInfoV2,
                TAG), TAG, startFresh, clearStack);
    }
    //endregion

    //region openTruckFragment
    public void openTruckFragment(final Context context, boolean startFresh, boolean
            clearStack, final ExtraParams flowData) {
        // An existing TruckFragment is flagged for reload, and everything above its back-stack
        // entry is popped asynchronously. If no entry carries the tag, only the flag is set.
        // Without a truck screen, a new one is shown with animate true and clearStack false.
        final String TAG = TruckFragment.class.getSimpleName();
        Fragment backFragment = null;
        backFragment = fragmentManager.findFragmentByTag(TAG);
        if (backFragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) backFragment;
            baseFragment.setReloadRequired(true);
            fragmentManager.popBackStack(TAG, 0);
        } else {
            showFragment(TruckFragment.newInstance(flowData), TAG, true, false);
        }
    }
    //endregion

    //region openATTFragment
    public void openATTFragment(boolean startFresh, boolean clearStack, final ExtraParams flowData,
                                final ProductDetails productDetails, boolean isEdit) {
    }

    public void openATTFragment(boolean startFresh, boolean clearStack, final ExtraParams flowData,
                                final long productId, final long skuId, final double price, final String source) {
        // A new instance is built on each call. showFragment shows an AddToTruckFragment still
        // known by this tag instead of this one.
        final String TAG = AddToTruckFragment.class.getSimpleName();
        showFragment(AddToTruckFragment.newInstance(flowData, productId, skuId, price, source), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openFavouriteListFragment
    public void openFavouriteListFragment(boolean startFresh, boolean clearStack, final
    ExtraParams flowData, final ProductListRequest request) {
        final String TAG = FavouriteListFragment.class.getSimpleName();
        showFragment(FavouriteListFragment.newInstance(flowData, request), TAG, startFresh, clearStack);
    }
    //endregion

    //region openVerifyOtpFragment
    public void openVerifyOtpFragment(boolean startFresh, boolean clearStack, String mobileNo, LUser
            user, int type, boolean resend) {
        // onFirstFragment treats this screen as the start of the login flow when loginVersion is
        // 3.
        final String TAG = VerifyOtpFragment.class.getSimpleName();
        showFragment(VerifyOtpFragment.newInstance(mobileNo, user, type, resend), TAG, startFresh,
                clearStack);
    }
    //endregion

    //region openLoginFragmentV2
    public void openLoginFragmentV2(boolean startFresh, boolean clearStack, String
            mobileNo, int type, LUser user, final LoginScreenConfig loginScreenConfig) {
        // onFirstFragment tests for this type whenever loginVersion is not 3.
        final String TAG = LoginFragmentV2.class.getSimpleName();
        showFragment(LoginFragmentV2.newInstance(mobileNo, type, user, loginScreenConfig), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openAccountSettingsFragment
    public void openAccountSettingsFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData) {
        final String TAG = AccountSettingsFragment.class.getSimpleName();
        showFragment(AccountSettingsFragment.newInstance(flowData), TAG, startFresh, clearStack);
    }
    //endregion

    //region openRegisterFragmentV2
    public void openRegisterFragmentV2(boolean startFresh, boolean clearStack, String mobileNo,
                                       LUser user) {
        final String TAG = RegisterFragmentV2.class.getSimpleName();
        // Follows the general path of showFragment: added with a back-stack entry named by the
        // tag, or an existing one is reused.
        showFragment(RegisterFragmentV2.newInstance(mobileNo, user), TAG, startFresh, clearStack);
    }
    //endregion

    //region openForgotPasswordFragment
    public void openForgotPasswordFragment(boolean startFresh, boolean clearStack, String mobileNo,
                                           LUser user, int type, boolean resend) {
        final String TAG = ForgotPasswordFragment.class.getSimpleName();
        showFragment(ForgotPasswordFragment.newInstance(mobileNo, user, type, resend), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openAddressListFragment
    public void openAddressListFragment(boolean startFresh, boolean clearStack) {
        // The tag is AddressListFragment's name, but the instance is a NewAccountFragment built
        // with first argument 1. openProfileFragment builds the same type with 0 under the
        // NewAccountFragment tag, so the two screens do not share a tag.
        final String TAG = AddressListFragment.class.getSimpleName();
        showFragment(NewAccountFragment.newInstance(1, true, true), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openNotificationListFragment
    public void openNotificationListFragment(boolean startFresh, boolean
            clearStack, final String flowData, final String screenTitle, String showSettings) {
        final String TAG = NotificationHomeFragment.class.getSimpleName();
        // The new instance receives flowData and the fixed value 1.
        showFragment(NotificationHomeFragment.newInstance(flowData, 1), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openProductSamplingFragment
    public void openProductSamplingFragment(final boolean startFresh, final boolean clearStack,
                                            final int skuId) {
        // Both sampling openers use this one tag. A sampling detail screen opened while a sampling
        // screen is still known by the tag therefore reuses that fragment.
        final String fragmentTag = ProductSamplingFragment.class.getSimpleName();
        showFragment(ProductSamplingFragment.newInstance(skuId), fragmentTag, startFresh, clearStack);
    }
    //endregion

    //region openProductSamplingDetailsFragment
    public void openProductSamplingDetailsFragment(final boolean startFresh, final boolean clearStack,
                                                   final int samplingId, final boolean viewDetails) {
        // Shares the tag with openProductSamplingFragment, so the same reuse rule applies in both
        // directions.
        final String fragmentTag = ProductSamplingFragment.class.getSimpleName();
        showFragment(
                ProductSamplingFragment.newInstance(samplingId, viewDetails),
                fragmentTag,
                startFresh,
                clearStack
        );
    }
    //endregion

    //region openAboutUsFragment
    public void openAboutUsFragment(boolean startFresh, boolean clearStack, final ExtraParams
            flowData) {
        final String TAG = AboutUsFragment.class.getSimpleName();
        showFragment(AboutUsFragment.newInstance(flowData), TAG, startFresh, clearStack);
    }
    //endregion

    //region openChatFragment
    public void openChatFragment(boolean startFresh, boolean clearStack, Conversation
            conversation) {
        final String TAG = ChatFragment.class.getSimpleName();
        // Passes a new, empty ExtraParams along with the conversation.
        showFragment(ChatFragment.newInstance(new ExtraParams(), conversation), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openConnectToExpertFragment
    public void openConnectToExpertFragment(boolean startFresh, boolean
            clearStack, String headerMessage, ExtraParams subHeaderMessage) {
        // ConnectionRequestFragment is a home-screen item, so showFragment adds or replaces it
        // without recording a back-stack entry.
        final String TAG = ConnectionRequestFragment.class.getSimpleName();
        showFragment(ConnectionRequestFragment.newInstance(subHeaderMessage), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openSettingsFragment
    public void openSettingsFragment(boolean startFresh, boolean clearStack, final ExtraParams
            flowData) {
        final String TAG = SettingsFragment.class.getSimpleName();
        showFragment(SettingsFragment.newInstance(flowData), TAG, startFresh, clearStack);
    }
    //endregion

    //region openEditOrderFragment
    public void openEditOrderFragment(boolean startFresh, boolean clearStack, final ExtraParams
            flowData, final long orderId, final TruckItem selectedTruckItem) {
        // popBackFragment flags the truck, add-to-truck and product detail screens when leaving
        // this screen, and popBackAfterATTAndTriggerReload returns to this screen by this tag.
        final String TAG = EditOrderFragment.class.getSimpleName();
        showFragment(EditOrderFragment.newInstance(flowData, orderId, selectedTruckItem),
                TAG, startFresh, clearStack);
    }
    //endregion

    //region openCheckoutFragment
    public void openCheckoutFragment(boolean startFresh, boolean clearStack,
                                     final ExtraParams flowData, ArrayList<TruckItem> truckItems) {
        final String TAG = CheckoutFragment.class.getSimpleName();
        // Follows the general path of showFragment, so a second call while a checkout screen is
        // still known by the tag shows that screen.
        showFragment(CheckoutFragment.newInstance(flowData, truckItems), TAG, startFresh, clearStack);
    }
    //endregion

    //region openProductDetailsFragment
    public void openProductDetailsFragment(boolean startFresh, boolean clearStack, final ExtraParams
            flowData, final long productId, final Double offerPrice, int bizcrumOfferDetails) {
        // The tag carries the product id, so product 42 gives ProductDetailFragmentV342, the form
        // productDetailTag searches for. An existing page for the same product is popped with
        // everything above it, and the new page opens 250 ms later. When there is no such page, it
        // opens at once.
        final String TAG = ProductDetailFragmentV3.class.getSimpleName() + productId;
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);
        long delay = 0;
        if (backFragment instanceof ProductDetailFragmentV3) {
            // INCLUSIVE also removes the matching entry, so showFragment no longer finds the old
            // page under this tag and adds the new one.
            fragmentManager.popBackStackImmediate(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            delay = 250;
        }
        // With delay 0 openFragment calls showFragment directly; with 250 it posts the call to a
        // Handler.
        openFragment(ProductDetailFragmentV3.newInstance(flowData, productId, null, offerPrice, bizcrumOfferDetails),
                TAG, startFresh, clearStack, delay);
    }
    //endregion

    //region openFactoryProductDetailsFragment
    public void openFactoryProductDetailsFragment(boolean startFresh, boolean clearStack, final ExtraParams
            flowData, final long productId, final Double offerPrice, int bizcrumOfferDetails) {
        // Uses the same tag and pop as openProductDetailsFragment, but shows the new page straight
        // after the synchronous pop, without a delay.
        final String TAG = ProductDetailFragmentV3.class.getSimpleName() + productId;
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);
        if (backFragment instanceof ProductDetailFragmentV3) {
            fragmentManager.popBackStackImmediate(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        showFragment(ProductDetailFragmentV3.newInstance(flowData, productId, null, offerPrice, bizcrumOfferDetails), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openMyOrdersFragment
    public void openMyOrdersFragment(Bundle bundle, boolean addToBackStack) {
        String TAG = OrderDetailsFragment.class.getSimpleName();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);

        // The tag switches to OrderMasterFragment's name, under which a new order list is shown.
        // addToBackStack selects a recorded replace that back can undo; otherwise it is a plain
        // replace with no back-stack entry.
        TAG = OrderMasterFragment.class.getSimpleName();
        fragment = OrderMasterFragment.newInstance();
        // Replaces any arguments newInstance set, and runs before any transaction adds the
        // fragment.
        fragment.setArguments(bundle);
        if (addToBackStack) {
            addFragment(fragment, R.id.container, TAG, false);
        } else {
            replaceFragment(fragment, R.id.container, TAG, false);
        }
    }
    //endregion

    //region openWebViewFragment
    public void openWebViewFragment(boolean startFresh, boolean clearStack,
                                    String url, String title, ExtraParams extraParams, boolean
                                            showShareIcon, String discountName) {
        final String TAG = WebViewFragment.class.getSimpleName();
        // popBackFragment lets this screen consume back presses while its page can go back.
        showFragment(WebViewFragment.newInstance(url, title, extraParams, showShareIcon,
                discountName), TAG, startFresh, clearStack);
    }
    //endregion

    //region openEntityHomeFragment
    public void openEntityHomeFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData
            , final BaseItem selectedBrand, final EntityHomeRequest request, final String source) {
        final String TAG = EntityHomeFragment.class.getSimpleName();
        // Goes through the general path of showFragment; the entity home screen is reused by tag
        // if the manager still holds one.
        showFragment(EntityHomeFragment.newInstance(flowData, null, selectedBrand, request, source), TAG, startFresh, clearStack);
    }
    //endregion


    //region openSellerListFragment
    public void openSellerListFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData, final SellerListRequest request) {
        final String TAG = SellerListFragment.class.getSimpleName();
        showFragment(SellerListFragment.newInstance(flowData, request), TAG, startFresh, clearStack);
    }
    //endregion


    //region openBrandSearchFragment
    public void openBrandSearchFragment(boolean startFresh, boolean
            clearStack, final ExtraParams memberData, final String source) {
        // If the manager still knows a BrandSearchFragment, back is popped asynchronously to its
        // entry, which stays on top, and memberData and source go nowhere. Otherwise a new one is
        // shown.
        final String TAG = BrandSearchFragment.class.getSimpleName();
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);
        if (backFragment != null) {
            fragmentManager.popBackStack(TAG, 0);
        } else {
            showFragment(BrandSearchFragment.newInstance(memberData, source), TAG, startFresh, clearStack);
        }
    }
    //endregion

    //region openSellerShopFragment
    public void openSellerShopFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData
            , final BaseItem selectedBrand, final ProductListRequest request) {
        final String TAG = SellerShopFragmentNew.class.getSimpleName();
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);

        // The instance always goes through showFragment, which shows one still known by this tag
        // instead.
        showFragment(SellerShopFragmentNew.newInstance(flowData, null, selectedBrand, request), TAG, startFresh, clearStack);
    }
    //endregion

    //region openBrandShopFragment
    public void openBrandShopFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData
            , final BaseItem selectedBrand, final ProductListRequest request) {
        final String TAG = BrandShopFragment.class.getSimpleName();

        showFragment(BrandShopFragment.newInstance(flowData, selectedBrand, request), TAG, startFresh, clearStack);
    }
    //endregion

    //region openBrandFactoryEntityHomeFragment
    public void openBrandFactoryEntityHomeFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData
            , final BaseItem selectedBrand, final EntityHomeRequest request, final String source) {
        // An existing EntityHomeFragment is popped synchronously with its entry, and that same
        // instance is then passed to showFragment, which adds it again if the pop removed it. A
        // fragment of another type under this tag is shown as it is. With no fragment under the
        // tag, a new one is built from the arguments.
        final String TAG = EntityHomeFragment.class.getSimpleName();
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);
        if (backFragment instanceof EntityHomeFragment) {
            fragmentManager.popBackStackImmediate(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (backFragment == null) {
            backFragment = EntityHomeFragment.newInstance(flowData, null, selectedBrand, request, source);
        }
        showFragment(backFragment, TAG, startFresh, clearStack);
    }
    //endregion

    //region openReBuySellerShopFragment
    public void openReBuySellerShopFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData
            , final BaseItem selectedSellerItem, final ProductListRequest request) {
        // The pop runs only when the fragment under this tag is a SellerShopFragmentNew instance.
        // In every case a new ReBuySellerShopFragment is then passed to showFragment.
        final String TAG = ReBuySellerShopFragment.class.getSimpleName();
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);
        if (backFragment instanceof SellerShopFragmentNew) {
            fragmentManager.popBackStackImmediate(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        showFragment(ReBuySellerShopFragment.newInstance(flowData, null, selectedSellerItem, request), TAG, startFresh, clearStack);
    }
    //endregion

    //region openFilteredBrandListingFragment
    public void openFilteredBrandListingFragment(boolean startFresh, boolean
            clearStack, final ExtraParams memberData, final String source, final int mode, final FilteredBrandListRequest request) {
        final String TAG = FilteredBrandListFragment.class.getSimpleName();
        // mode and request are passed into the new instance; the reuse-by-tag rule of showFragment
        // still applies.
        showFragment(FilteredBrandListFragment.newInstance(memberData, source, mode, request), TAG, startFresh, clearStack);
    }
    //endregion

    //region openProfileFragment
    public void openProfileFragment(boolean startFresh, boolean clearStack, final ExtraParams
            flowData) {
        final String TAG = NewAccountFragment.class.getSimpleName();
        // First argument 0 here, versus 1 in openAddressListFragment, under its own tag, so
        // profile and address list can both be on the stack.
        showFragment(NewAccountFragment.newInstance(0, true, true), TAG, startFresh, clearStack);
    }
    //endregion

    //region openOrderDetailsFragment
    public void openOrderDetailsFragment(boolean startFresh, boolean
            clearStack, final String orderNo, final long orderId, int orderStatus,
                                         final boolean openOrderList, final boolean isRebuyFlow) {
        // An OrderDetailsFragment already known by tag is reused: the stack is popped
        // synchronously down to its entry, which stays on top, and then the fragment reloads the
        // given order. Otherwise a new one is created from all the order data.
        final String TAG = OrderDetailsFragment.class.getSimpleName();
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);
        if (backFragment != null && backFragment instanceof OrderDetailsFragment) {
            boolean popFlag = false;
            try {
                // Exceptions from the pop are logged and treated as no pop, so the reload below
                // then runs immediately.
                popFlag = fragmentManager.popBackStackImmediate(TAG, 0);
            } catch (Exception npe) {
                Log.e(FragmentsManager.class.getSimpleName(), npe.toString());
            }
            final OrderDetailsFragment commingFragment = (OrderDetailsFragment) backFragment;
            if (popFlag) {
                //reload once the pop has settled
                final Handler handler = new Handler();
                // After a successful pop, the reload waits 600 ms on a Handler bound to the
                // calling thread's Looper. Without a pop, it runs at once.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        commingFragment.reloadCurrentOrder(orderId);
                    }
                }, 600);
            } else {
                commingFragment.reloadCurrentOrder(orderId);
            }
        } else {
            showFragment(
                    OrderDetailsFragment.newInstance(orderNo, orderId, orderStatus, openOrderList, isRebuyFlow),
                    TAG, startFresh, clearStack);
        }
    }
    //endregion

    //region openOrderItemsRatingFragment
    public void openOrderItemsRatingFragment(boolean startFresh, boolean clearStack, String orderNo) {
    }
    //endregion

    //region openOrderPaymentSummaryFragment
    public void openOrderPaymentSummaryFragment(boolean startFresh, boolean
            clearStack, final String orderNo, final MyNewOrdersCard orderCard) {
        final String TAG = OrderPmtSummaryFragment.class.getSimpleName();
        // An existing summary screen is flagged for reload and popped back to asynchronously. If
        // no entry carries the tag, only the flag is set. Otherwise a new screen is shown.
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);
        if (backFragment != null && backFragment instanceof BaseFragment) {
            final BaseFragment commingFragment = (BaseFragment) backFragment;
            commingFragment.setReloadRequired(true);
            fragmentManager.popBackStack(TAG, 0);
        } else {
            showFragment(OrderPmtSummaryFragment.newInstance(orderNo, orderCard), TAG, startFresh, clearStack);
        }
    }
    //endregion

    //region openTrackOrdersFragment
    public void openTrackOrdersFragment(boolean startFresh, boolean
            clearStack, final String orderNumber, MyNewOrdersCard orderCard, TrackOrderData
                                                data, boolean isFromHomeScreen) {
        final String TAG = TrackOrdersFragment.class.getSimpleName();
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);
        // A new instance is built on each call, and showFragment reuses one still known by this
        // tag.
        showFragment(TrackOrdersFragment.newInstance(orderNumber, orderCard, data), TAG,
                startFresh, clearStack);
    }
    //endregion

    public void openProductVideosMasterFragment(@Nullable String productName) {
        // Built with the constructor rather than a newInstance factory; productName may be null,
        // as annotated. It is shown with animate true and clearStack false.
        ProductVideosMasterFragment fragment = new ProductVideosMasterFragment(productName);
        showFragment(fragment, ProductVideosMasterFragment.class.getSimpleName(), true, false);
    }

    public void openProductQualitiesMasterFragment() {
        QualitiesMasterFragment fragment = new QualitiesMasterFragment();
        // Follows the same fixed flags as the videos screen, under QualitiesMasterFragment's
        // class-name tag.
        showFragment(fragment, QualitiesMasterFragment.class.getSimpleName(), true, false);
    }

    //region openBankDetailsFragment
    public void openBankDetailsFragment(boolean startFresh, boolean clearStack, String accountName,
                                        String accountNo, String ifscCode) {
        final String TAG = WalletBankDetailsFragment.class.getSimpleName();
        // The account name, number and IFSC code are passed straight into the new instance.
        showFragment(WalletBankDetailsFragment.newInstance(accountName, accountNo, ifscCode), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openBrandHomeFragment
    public void openBrandHomeFragment(boolean startFresh, boolean
            clearStack, final String source, final int mode, final BrandHomeRequest request) {
        final String TAG = BrandHomeFragment.class.getSimpleName();
        // Follows the general path of showFragment, reusing a brand home screen still known by
        // this tag.
        showFragment(BrandHomeFragment.newInstance(source, mode, request), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openCategoryFragment
    public void openCategoryFragment(boolean startFresh, boolean
            clearStack, ExtraParams params, String source, ArrayList<Category> rootCategories) {
        final String TAG = CategoryFragment.class.getSimpleName();
        // The root categories list is handed to the new instance as given.
        showFragment(CategoryFragment.newInstance(params, source, rootCategories), TAG, startFresh,
                clearStack);
    }
    //endregion

    //region openBuyAgainSellerListFragment
    public void openBuyAgainSellerListFragment(boolean startFresh, boolean
            clearStack, final ExtraParams memberData) {
        final String TAG = BuyAgainListFragment.class.getSimpleName();
        // Follows the general path of showFragment with a back-stack entry named by the tag.
        showFragment(BuyAgainListFragment.newInstance(memberData), TAG, startFresh, clearStack);
    }
    //endregion

    //region openMoreDetailsFragment
    public void openMoreDetailsFragment(boolean startFresh, boolean
            clearStack) {
        // Follows the same pop-or-show rule as openBrandSearchFragment: an existing screen is
        // popped back to and stays on top, and otherwise a new one is shown.
        final String TAG = MoreDetailsFragment.class.getSimpleName();
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);
        if (backFragment != null) {
            fragmentManager.popBackStack(TAG, 0);
        } else {
            showFragment(MoreDetailsFragment.newInstance(), TAG, startFresh, clearStack);
        }
    }
    //endregion

    //region openWalletTransactionFragment
    public void openWalletTransactionFragment(int mode, boolean startFresh, boolean clearStack) {
        final String TAG = WalletTransactionFragment.class.getSimpleName();
        // mode reaches only a newly added instance, since an existing one under the tag is reused.
        showFragment(WalletTransactionFragment.newInstance(mode), TAG, startFresh, clearStack);
    }
    //endregion

    //region openWalletLedgerFragment
    public void openWalletLedgerFragment(boolean startFresh, boolean
            clearStack, FragmentsManager.FragmentSelectionListener
                                                 navigationListt, boolean viewType) {
        // Pops back to an existing ledger screen asynchronously, or otherwise shows a new one
        // built with viewType and the literal "source".
        final String TAG = WalletLedgerFragment.class.getSimpleName();
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);
        if (backFragment != null) {
            fragmentManager.popBackStack(TAG, 0);
        } else {
            showFragment(WalletLedgerFragment.newInstance(viewType, "source"), TAG, startFresh,
                    clearStack);
        }
    }
    //endregion

    //region openWalletUsedInOrderFragment
    public void openWalletUsedInOrderFragment(final OrderListRequest request, boolean startFresh,
                                              boolean clearStack, boolean order, String details, int mode) {
        final String TAG = WalletUsedInOrderFragment.class.getSimpleName();
        // Follows the general path of showFragment; request, order, details and mode go into the
        // new instance.
        showFragment(WalletUsedInOrderFragment.newInstance(request, order, details, mode), TAG, startFresh, clearStack);
    }
    //endregion

    //region openSelectTransferModeFragment
    public void openSelectTransferModeFragment(boolean startFresh, boolean
            clearStack, final String checkOutItems, final String sellerInfo, final String multiSource) {
        final String TAG = SelectTransferModeFragment.class.getSimpleName();
        // The checkout items, seller info and multi-source values are passed to the new instance
        // as strings.
        showFragment(SelectTransferModeFragment.newInstance(checkOutItems, sellerInfo, multiSource), TAG, startFresh,
                clearStack);
    }
    //endregion

    //region openWalletVerifyOtpFragment
    public void openWalletVerifyOtpFragment(boolean startFresh, boolean clearStack, String
            mobileNo, int type, String checkOutItems, String sellerInfo, Bundle bundle, UpiDetails upiDetails, BankDetails bankDetails) {
        // Both OTP overloads share this tag, so either one reuses a wallet OTP screen still known
        // by it.
        final String TAG = WalletVerifyOtpFragment.class.getSimpleName();
        showFragment(WalletVerifyOtpFragment.newInstance(mobileNo, type, checkOutItems, sellerInfo, bundle, upiDetails, bankDetails), TAG,
                startFresh, clearStack);
    }

    public void openWalletVerifyOtpFragment(boolean startFresh, boolean clearStack, String
            mobileNo, int type, String source, BankDetailsRequest request) {
        final String TAG = WalletVerifyOtpFragment.class.getSimpleName();
        // Uses the same tag as the overload above, built from a bank details request.
        showFragment(WalletVerifyOtpFragment.newInstance(mobileNo, type, source, request), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openReviewTransferRequestFragment
    public void openReviewTransferRequestFragment(boolean startFresh, boolean clearStack, final String userAvailableBalance,
                                                  final String requestAmount, final String source, UpiDetails upiDetails, BankDetails bankDetails, Boolean multiSource) {
        final String TAG = ReviewTransferRequestFragment.class.getSimpleName();
        // The balance and amount are passed as strings, with either UPI or bank details and the
        // multiSource flag.
        showFragment(ReviewTransferRequestFragment.newInstance(userAvailableBalance, requestAmount, source, upiDetails, bankDetails, multiSource), TAG,
                startFresh, clearStack);
    }
    //endregion

    //region openChangePasswordFragment
    public void openChangePasswordFragment(boolean startFresh, boolean
            clearStack, final ExtraParams memberData) {
        final String TAG = ChangePasswordFragment.class.getSimpleName();
        // Follows the general path of showFragment with a back-stack entry named by the tag.
        showFragment(ChangePasswordFragment.newInstance(memberData), TAG, startFresh, clearStack);
    }
    //endregion

    //region openSearchDictionaryFragment
    public void openSearchDictionaryFragment(boolean startFresh, boolean
            clearStack, final ExtraParams memberData, final String source) {
        // An existing dictionary search screen is popped back to asynchronously and stays on top;
        // otherwise a new one is shown.
        final String TAG = SearchDictionaryFragment.class.getSimpleName();
        Fragment backFragment = fragmentManager.findFragmentByTag(TAG);
        if (backFragment != null) {
            fragmentManager.popBackStack(TAG, 0);
        } else {
            showFragment(SearchDictionaryFragment.newInstance(memberData, source), TAG, startFresh, clearStack);
        }
    }
    //endregion

    //region openSearchBankListFragment
    public void openSearchBankListFragment(boolean startFresh, boolean clearStack, final String
            source, final String searchText, ArrayList<String> itemsList) {
        final String TAG = SearchBankListFragment.class.getSimpleName();
        // The search text and item list reach only a newly added instance.
        showFragment(SearchBankListFragment.newInstance(source, searchText, itemsList), TAG, startFresh, clearStack);
    }
    //endregion

    //region openDeleteAccountFragment
    public void openDeleteAccountFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData) {
        final String TAG = DeleteAccountFragment.class.getSimpleName();
        // Follows the general path of showFragment with a back-stack entry named by the tag.
        showFragment(DeleteAccountFragment.newInstance(flowData), TAG, startFresh, clearStack);
    }
    //endregion

    //region openViewUserCollectionsPageFragment
    public void openViewUserCollectionsPageFragment(boolean startFresh, boolean clearStack, final ExtraParams flowData) {
        final String TAG = ViewUserCollectionPageFragment.class.getSimpleName();
        // Follows the general path of showFragment with a back-stack entry named by the tag.
        showFragment(ViewUserCollectionPageFragment.newInstance(flowData), TAG, startFresh, clearStack);
    }
    //endregion

    //region openViewFavouriteCollectionsFragment
    public void openViewFavouriteCollectionsFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData) {
        final String TAG = ViewFavouriteUserCollectionsFragment.class.getSimpleName();
        // The new instance gets two empty strings as its arguments.
        showFragment(ViewFavouriteUserCollectionsFragment.newInstance("", ""), TAG, startFresh, clearStack);
    }
    //endregion

    //region openCreateFavouriteCollectionFragment
    public void openCreateFavouriteCollectionFragment(boolean startFresh, boolean
            clearStack, final ExtraParams flowData) {
        final String TAG = CreateFavouriteCollectionFragment.class.getSimpleName();
        // Follows the general path of showFragment with a back-stack entry named by the tag.
        showFragment(CreateFavouriteCollectionFragment.newInstance(flowData), TAG, startFresh, clearStack);
    }
    //endregion

    //region openCouponFragment
    public void openCouponFragment(boolean startFresh, boolean clearStack, String couponId) {
        // Opens only when the container holds something other than a CouponFragment. An open
        // coupon screen is left as it is, so a different couponId has no effect then.
        final String TAG = CouponFragment.class.getSimpleName();
        final Fragment currentFragment = this.fragmentManager.findFragmentById(R.id.container);
        boolean isCurrentFragment = currentFragment instanceof CouponFragment;
        if (!isCurrentFragment) {
            Fragment newFragment = new CouponFragment();
            newFragment = CouponFragment.newInstance(couponId);
            showFragment(newFragment, TAG, startFresh, clearStack);
        }
    }
    //endregion

    private void openFragment(final Fragment newFragment, final String TAG,
                              boolean animate, boolean clearStack, long delay) {
        // Drops the call when the fragment or tag is null. A positive delay posts showFragment to
        // a Handler; the posted call checks isStateSaved when it runs, so a delayed open that
        // lands after state is saved is skipped.
        if (newFragment != null && TAG != null) {
            if (delay > 0) {
                // new Handler() binds the calling thread's Looper, so this path must be entered on
                // a thread that has one.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFragment(newFragment, TAG, animate, clearStack);
                    }
                }, delay);
            } else {
                showFragment(newFragment, TAG, animate, clearStack);
            }
        }
    }

    //region showFragment
    public void showFragment(Fragment newFragment, final String TAG, boolean animate, boolean
            clearStack) {

        // Prevent FragmentManager crashes with State Loss during pause/resume
        if (fragmentManager.isStateSaved()) {
            // Returning here drops the request entirely: nothing retries it, clearStack is not
            // applied, and nothing is cached.
            Log.w("FragmentTransaction", "State is already saved — skipping fragment transaction for: " + TAG);
            return; // Skip this transaction
        }

        // clearStack runs only after the state check, so a skipped call leaves the back stack
        // untouched.
        if (clearStack) {
            clearStack();
        }

        // One transaction serves all three branches below, and each branch commits it allowing
        // state loss. No custom animations are set on it, whatever animate is.
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();

        Fragment selectedParent = null;

        // getFragments lists the fragments added to this manager. The last of them is used as
        // selectedParent, which need not be the one shown in the container.
        boolean hasFragments = !fragmentManager.getFragments().isEmpty();

        if (hasFragments) {
            int desiredIndex = 0;
            desiredIndex = fragmentManager.getFragments().size() - 1;
            if (desiredIndex < 0) desiredIndex = 0;
            // Example: with [Home, Dashboard] added, selectedParent is Dashboard. A home-screen
            // item shown next therefore replaces rather than adds, because the parent is not a
            // DynamicHomeFragmentV2.
            selectedParent = fragmentManager.getFragments().get(desiredIndex);
        }
        // Any tag containing the class name takes this branch, such as DynamicHomeFragmentV2_12.
        // The back stack is emptied synchronously first, even if clearStack already did so.
        if (TAG.contains(DynamicHomeFragmentV2.class.getSimpleName())) {
            //special logic on reopening home screen
            this.fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // The lookup runs after the pop, so fragments that lived only on the popped entries
            // are no longer found.
            Fragment existingChild = this.fragmentManager.findFragmentByTag(TAG);
            if (existingChild == null) {
                // Only this branch and the general branch write to the cache; the home-item branch
                // does not.
                homeFragmentList.put(TAG, newFragment);
                transaction.add(R.id.container, newFragment, TAG);
            } else {
                // Every other visible tagged fragment, such as a dashboard added over the home
                // screen, is removed, and the existing home fragment is unhidden. Untagged or
                // hidden fragments stay.
                Collection<Fragment> listFrag = fragmentManager.getFragments();
                for (Fragment frag : listFrag) {
                    if (frag != null && frag.isVisible() && frag.getTag() != null
                            && !frag.getTag().equalsIgnoreCase(TAG)) {
                        transaction.remove(frag);
                    }
                }
                transaction.show(existingChild);
            }
            transaction.commitAllowingStateLoss();
        } else if (isInstanceOfHomeScreenItems(newFragment)) {
            // Home-screen items are added over a dynamic home screen, which keeps its view, or
            // replace the container content otherwise. No back-stack entry is recorded, so back
            // cannot reverse this step.
            if (selectedParent instanceof DynamicHomeFragmentV2) {
                transaction.add(R.id.container, newFragment, TAG);
            } else {
                transaction.replace(R.id.container, newFragment, TAG);
            }
            transaction.commitAllowingStateLoss();
        } else {
            // A hybrid list shown over a CategoryDSFragment also gets addToBackStack below with
            // the same name; that still records one entry for this one transaction.
            if (selectedParent instanceof CategoryDSFragment && newFragment instanceof InfiniteHybridProductListFragment) {
                transaction.addToBackStack(TAG);
            }
            // The lookup covers fragments that are added and those held by back-stack entries of
            // this manager.
            Fragment existingChild = this.fragmentManager.findFragmentByTag(TAG);
            //product listings always get a new instance; other fragments are reused when present
            if (existingChild == null || existingChild instanceof EntityProductListFragment ||
                    existingChild instanceof InfiniteHybridProductListFragment) {
                // Adds over the current content, so the previous screen's view stays beneath the
                // new one.
                transaction.add(R.id.container, newFragment, TAG);
                // The screen beneath pauses while covered and resumes when this one is popped.
                if (selectedParent != null && selectedParent.getId() == R.id.container) {
                    // Applied only when the parent lives in R.id.container, so fragments in other
                    // containers keep their lifecycle state.
                    transaction.setMaxLifecycle(selectedParent, Lifecycle.State.STARTED);
                }
                // Every tag added here is cached; hybrid lists leave the cache once removed. After
                // the first such call, hasAnyHomeNavFragment returns true even when only ordinary
                // screens have been shown.
                homeFragmentList.put(TAG, newFragment);
                // The entry is named by the tag. popBackStack(tag, 0), productDetailTag and
                // popFragmentAndTriggerReload rely on this name.
                transaction.addToBackStack(TAG);
            } else {
                // An existing fragment is reattached or unhidden with no back-stack entry, and
                // newFragment is not used. A fragment that is neither detached nor hidden is left
                // as it is, so the commit changes nothing.
                if (existingChild.isDetached()) {
                    transaction.attach(existingChild);
                } else if (existingChild.isHidden()) {
                    transaction.show(existingChild);
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }
    //endregion

}
