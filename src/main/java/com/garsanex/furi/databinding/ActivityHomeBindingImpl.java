/*
 * Concrete binding for the home layout: it maps the inflated views into slots, hands them to the
 * parent constructor, and keeps a dirty flag that is set on creation and cleared on each bind. The
 * layout has no variables, so binding makes no view updates.
 */
package com.garsanex.furi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.garsanex.furi.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps each view id to the slot it fills in the array from mapBindings; slots 0 and 1 are
        // not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mini_player_container, 2);
        sViewsWithIds.put(R.id.home_container, 3);
        sViewsWithIds.put(R.id.bottom_navigation, 4);
        sViewsWithIds.put(R.id.home_bottom_ad, 5);
        sViewsWithIds.put(R.id.floating_search_view, 6);
        sViewsWithIds.put(R.id.nav_view, 7);
    }

    // Bit flags of pending bindings
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        // Clearing to 0 is the whole bind step; with no variables there are no views to update.
        synchronized (this) {
            // Initialize all bits to 0
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, since -1 has every bit set, and
        // again after each invalidateAll.
        synchronized (this) {
            // Check if any views are updated based on this bit
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Initialize all bits to 1
            mDirtyFlags = 1;
        }
        // execute all dependent code
        requestRebind();
    }

    /**
     * Accepts any variable id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Requests eight slots, one more than the highest id slot listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (BottomNavigationView) bindings[4]
                , (DrawerLayout) bindings[0]
                , (FloatingSearchView) bindings[6]
                , (AdView) bindings[5]
                , (FrameLayout) bindings[3]
                , (View) bindings[2]
                , (NavigationView) bindings[7]
        );

        // Clears the tags on these two views only after mapBindings has read them; invalidateAll
        // comes last so the first rebind is requested once every field is set.
        this.miniPlayerContainer.setTag(null);
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
