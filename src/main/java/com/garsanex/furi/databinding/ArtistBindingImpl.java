package com.garsanex.furi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garsanex.furi.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ArtistBindingImpl extends ArtistBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // is sized 7, the root plus six ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artist_app_bar, 1);
        sViewsWithIds.put(R.id.d_toolbar_layout, 2);
        sViewsWithIds.put(R.id.artist_large_image, 3);
        sViewsWithIds.put(R.id.artist_toolbar, 4);
        sViewsWithIds.put(R.id.artist_name, 5);
        sViewsWithIds.put(R.id.artist_container, 6);
    }

    // Bit flags of pending bindings
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Initialize all bits to 0
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, so the initial -1 and the 1 from invalidateAll both return
        // true until executeBindings() clears them.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ArtistBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ArtistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given in sViewsWithIds, e.g. artist_large_image is
        // slot 3 and is cast to AppCompatImageView.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[5]
                , (Toolbar) bindings[4]
                , (CollapsingToolbarLayout) bindings[2]
        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Runs after mapBindings has read the views, with setRootTag(root) and then invalidateAll following in
        // this order.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
