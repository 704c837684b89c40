package com.garsanex.furi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garsanex.furi.R;

public class ArtistMusicBindingImpl extends ArtistMusicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // artist_music takes slot 1 and the RelativeLayout root is slot 0, so mapBindings is sized
        // 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artist_music, 1);
    }

    // Bit flags of pending bindings
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Initialize all bits to 0
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending: the initial -1 and invalidateAll's 1 both return true until
        // executeBindings() resets to 0.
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

    public ArtistMusicBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ArtistMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Cleared only after mapBindings has run, then setRootTag(root) and invalidateAll follow in this order.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
