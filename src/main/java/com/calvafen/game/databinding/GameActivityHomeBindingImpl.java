/*
 * Binds the home screen layout to a HomeViewModel by setting the strength text from
 * viewModel.gameInfo's current GameInfo and attaching seven click handlers. Changes arrive as bits
 * in mDirtyFlags, set by setViewModel, invalidateAll and the two observed-field callbacks.
 * executeBindings reads and clears those bits under the lock, rereads the view model chain and
 * updates only the views whose masks match. Observation uses two registration slots, 0 for the
 * LiveData and 1 for the GameInfo it holds, and each rebind registers both again against whatever
 * objects are current.
 */
package com.calvafen.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.calvafen.base.entity.GameInfo;
import com.calvafen.game.BR;
import com.calvafen.game.ui.viewmodel.HomeViewModel;
import com.calvafen.mvvmlazy.binding.viewadapter.view.ViewAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class GameActivityHomeBindingImpl extends GameActivityHomeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id map, mapBindings finds the bound views only through their binding tags and fills
    // the nine slots that the constructor reads.
    sViewsWithIds = null;
  }
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final ImageButton mboundView3;
  @NonNull
  private final ImageButton mboundView4;
  @NonNull
  private final ImageButton mboundView5;
  @NonNull
  private final Button mboundView6;
  @NonNull
  private final Button mboundView7;
  @NonNull
  private final Button mboundView8;

  /**
   * invalidateAll in the constructor overwrites this with 0x10, so the first executeBindings
   * passes both masks.
   */
  private long mDirtyFlags = -1L;

  public GameActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private GameActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The two local fields match the two registration slots handled in onFieldChange.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[1]
        , (TextView) bindings[2]
        );
    this.llAddStrength.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (ImageButton) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (ImageButton) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (ImageButton) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (Button) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (Button) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (Button) bindings[8];
    this.mboundView8.setTag(null);
    this.tvCurrentStrength.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is flag 4 and lies in both 0x1f and 0x14, so a full invalidation rewrites the text
        // and every click handler.
        mDirtyFlags = 0x10L;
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
      if (BR.viewModel == variableId) {
        setViewModel((HomeViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 marks the view model itself. It falls in 0x14, so a new view model reattaches the
      // click handlers as well as resetting the text.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 reports changes to the LiveData and slot 1 reports changes to the GameInfo inside it.
    // Returning true asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelGameInfo((MutableLiveData<GameInfo>) object, fieldId);
      case 1 :
        return onChangeViewModelGameInfoGetValue((GameInfo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelGameInfo(MutableLiveData<GameInfo> ViewModelGameInfo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelGameInfoGetValue(GameInfo ViewModelGameInfoGetValue, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.strength) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock keeps any bit set by a change during this pass for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelGameInfoGetValueStrengthJavaLangString = null;
    HomeViewModel viewModel = mViewModel;
    GameInfo viewModelGameInfoGetValue = null;
    MutableLiveData<GameInfo> viewModelGameInfo = null;
    int viewModelGameInfoGetValueStrength = 0;
    Function0<Unit> viewModelShareOnClick = null;
    Function0<Unit> viewModelAddStrengthOnClick = null;
    Function0<Unit> viewModelHelpOnClick = null;
    Function0<Unit> viewModelExitOnClick = null;
    Function0<Unit> viewModelSettingOnClick = null;
    Function0<Unit> viewModelRecordsOnClick = null;
    Function0<Unit> viewModelStartOnClick = null;

    if ((dirtyFlags & 0x1fL) != 0) {

        if (viewModel != null) {
          // read viewModel.gameInfo
          viewModelGameInfo = viewModel.getGameInfo();
        }
        // Slot 0 is registered again on every pass, so a new LiveData from the view model replaces
        // the one observed before.
        updateLiveDataRegistration(0, viewModelGameInfo);

        if (viewModelGameInfo != null) {
          // read viewModel.gameInfo.getValue()
          viewModelGameInfoGetValue = viewModelGameInfo.getValue();
        }
        updateRegistration(1, viewModelGameInfoGetValue);

        if (viewModelGameInfoGetValue != null) {
          // read viewModel.gameInfo.getValue().strength
          viewModelGameInfoGetValueStrength = viewModelGameInfoGetValue.getStrength();
        }

        // read String.valueOf(viewModel.gameInfo.getValue().strength)
        viewModelGameInfoGetValueStrengthJavaLangString = String.valueOf(viewModelGameInfoGetValueStrength);

        // Handlers are read only when the view model changed or everything was invalidated. A
        // strength-only change (0x8) skips them because 0x8 & 0x14 is 0.
        if ((dirtyFlags & 0x14L) != 0 && viewModel != null) {
          // read the click handlers of viewModel
          viewModelShareOnClick = viewModel.getShareOnClick();
          viewModelAddStrengthOnClick = viewModel.getAddStrengthOnClick();
          viewModelHelpOnClick = viewModel.getHelpOnClick();
          viewModelExitOnClick = viewModel.getExitOnClick();
          viewModelSettingOnClick = viewModel.getSettingOnClick();
          viewModelRecordsOnClick = viewModel.getRecordsOnClick();
          viewModelStartOnClick = viewModel.getStartOnClick();
        }
    }
    // If viewModel is null here, every handler is still null and is passed to onClickCommand as
    // null.
    if ((dirtyFlags & 0x14L) != 0) {
        ViewAdapter.onClickCommand(this.llAddStrength, viewModelAddStrengthOnClick, false);
        ViewAdapter.onClickCommand(this.mboundView3, viewModelShareOnClick, false);
        ViewAdapter.onClickCommand(this.mboundView4, viewModelHelpOnClick, false);
        ViewAdapter.onClickCommand(this.mboundView5, viewModelSettingOnClick, false);
        ViewAdapter.onClickCommand(this.mboundView6, viewModelStartOnClick, false);
        ViewAdapter.onClickCommand(this.mboundView7, viewModelRecordsOnClick, false);
        ViewAdapter.onClickCommand(this.mboundView8, viewModelExitOnClick, false);
    }
    // Every flag lies in 0x1f, so any pass with dirty bits resets the text. For example, when
    // strength changes to 5 only bit 0x8 is set: the text becomes "5" and the handlers are left as
    // they were.
    if ((dirtyFlags & 0x1fL) != 0) {
        TextViewBindingAdapter.setText(this.tvCurrentStrength, viewModelGameInfoGetValueStrengthJavaLangString);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.gameInfo
      flag 1 (0x2L): viewModel.gameInfo.getValue()
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): viewModel.gameInfo.getValue().strength
      flag 4 (0x10L): null
    flag mapping end*/
}
