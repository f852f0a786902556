/*
 * Binding for one record row. The constructor maps the root and three TextViews; setEntity raises
 * flag 0x1 and invalidateAll raises flag 0x2. executeBindings copies the entity's createTime, name
 * and score into the three texts. Each rebind writes all three texts, nulls included, so nothing
 * from a previous entity remains.
 */
package com.calvafen.game.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvafen.game.BR;
import com.calvafen.game.data.bean.GameRecordBean;

/** Binds a GameRecordBean: its date, its title and its score in metres. */
public class GameItemRecordBindingImpl extends GameItemRecordBinding {

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final TextView mboundView3;

  private long mDirtyFlags = -1L;

  public GameItemRecordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four views: index 0 is the root LinearLayout, then come the three TextViews for date, name
    // and score, in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }
  private GameItemRecordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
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
      // Other ids return false, so the caller knows the variable belongs elsewhere.
      if (BR.entity == variableId) {
        setEntity((GameRecordBean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setEntity(@Nullable GameRecordBean Entity) {
    this.mEntity = Entity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.entity);
    // Queues executeBindings; the texts change on the next rebind, not in this call.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read and cleared under the lock, so an entity set during the rebind raises a new flag and
    // triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    GameRecordBean entity = mEntity;
    String entityCreateTime = null;
    String entityName = null;
    String entityScoreM = null;

    // 0x3 matches either a new entity or invalidateAll.
    if ((dirtyFlags & 0x3L) != 0) {
        if (entity != null) {
          // read entity.createTime, entity.name, entity.score
          entityCreateTime = entity.getCreateTime();
          entityName = entity.getName();
          // Appends a metre sign to the score: a score of 120 shows as "120m".
          entityScoreM = entity.getScore() + "m";
        }
        // With a null entity all three texts are set to null, which blanks the row.
        TextViewBindingAdapter.setText(this.mboundView1, entityCreateTime);
        TextViewBindingAdapter.setText(this.mboundView2, entityName);
        TextViewBindingAdapter.setText(this.mboundView3, entityScoreM);
    }
  }
  /* flag mapping
      flag 0 (0x1L): entity
      flag 1 (0x2L): null
    flag mapping end*/
}
