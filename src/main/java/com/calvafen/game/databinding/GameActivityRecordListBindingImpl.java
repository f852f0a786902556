/*
 * Binding for the record list layout. The constructor maps the root and its RecyclerView once;
 * setViewModel raises flag 0x1 and invalidateAll raises flag 0x2. executeBindings, run after
 * requestRebind, reads the view model's gameRecordsAdapter and sets it on the list. No field is
 * observed, so a later change to that adapter property reaches the list only after another
 * setViewModel or invalidateAll.
 */
package com.calvafen.game.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.calvafen.game.BR;
import com.calvafen.game.data.bean.GameRecordBean;
import com.calvafen.game.databinding.GameItemRecordBinding;
import com.calvafen.game.ui.viewmodel.GameRecordListViewModel;
import com.calvafen.mvvmlazy.binding.viewadapter.recyclerview.DataBindingAdapter;

/** Binds a GameRecordListViewModel: its gameRecordsAdapter becomes the list's adapter. */
public class GameActivityRecordListBindingImpl extends GameActivityRecordListBinding {

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final RecyclerView mboundView1;

  private long mDirtyFlags = -1L;

  public GameActivityRecordListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two views: index 0 is the root LinearLayout and index 1 is the RecyclerView, matching the
    // casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }
  private GameActivityRecordListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RecyclerView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any other id returns false, so the caller knows the variable does not belong to this
      // layout.
      if (BR.viewModel == variableId) {
        setViewModel((GameRecordListViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable GameRecordListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // notifyPropertyChanged tells observers of this binding about the new variable; requestRebind
    // queues executeBindings instead of running it now.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and reset under the lock, so a setViewModel during the rebind raises a fresh
    // bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GameRecordListViewModel viewModel = mViewModel;
    DataBindingAdapter<GameRecordBean, GameItemRecordBinding> viewModelGameRecordsAdapter = null;

    // 0x3 covers both a new view model and invalidateAll; with neither bit set, the list is left
    // as it is.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
          // read viewModel.gameRecordsAdapter
          viewModelGameRecordsAdapter = viewModel.getGameRecordsAdapter();
        }
        // A null view model sets a null adapter, which empties the list.
        this.mboundView1.setAdapter(viewModelGameRecordsAdapter);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
