/*
 * Connects the views of the DTCP record screen to DTCPActivity's fields and releases them. Either
 * constructor resolves fourteen views by resource id and casts each to its field type.
 * Utils.findRequiredViewAsType fails with the quoted field name when a view is missing or has
 * another type. unbind nulls the same fields and the stored target, so a second unbind throws.
 */
package com.cydevia.miks.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydevia.miks.R;

public class DTCPActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are assigned; unbind clears it so repeated calls can be detected.
   */
  private DTCPActivity target;

  @UiThread
  public DTCPActivity_ViewBinding(DTCPActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DTCPActivity_ViewBinding(DTCPActivity target, View source) {
    this.target = target;

    // All fields are filled before the constructor returns, so the activity can use them as soon
    // as binding completes.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.headerHidden = Utils.findRequiredViewAsType(source, R.id.header_hidden, "field 'headerHidden'", ImageView.class);
    target.dtcpId = Utils.findRequiredViewAsType(source, R.id.dtcp_id, "field 'dtcpId'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvTXReceipt = Utils.findRequiredViewAsType(source, R.id.tv_TXReceipt, "field 'tvTXReceipt'", TextView.class);
    target.tvBlockHigh = Utils.findRequiredViewAsType(source, R.id.tv_block_high, "field 'tvBlockHigh'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvBlockAdress = Utils.findRequiredViewAsType(source, R.id.tv_block_adress, "field 'tvBlockAdress'", TextView.class);
    target.tvArticleHash = Utils.findRequiredViewAsType(source, R.id.tv_article_hash, "field 'tvArticleHash'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.ivBlockStatus = Utils.findRequiredViewAsType(source, R.id.iv_block_status, "field 'ivBlockStatus'", ImageView.class);
    target.tvBlockStatus = Utils.findRequiredViewAsType(source, R.id.tv_block_status, "field 'tvBlockStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DTCPActivity target = this.target;
    // A repeat call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.btnBack = null;
    target.headerHidden = null;
    target.dtcpId = null;
    target.tvAuthor = null;
    target.tvType = null;
    target.tvLanguage = null;
    target.tvTXReceipt = null;
    target.tvBlockHigh = null;
    target.tvPublishTime = null;
    target.tvBlockAdress = null;
    target.tvArticleHash = null;
    target.tvSign = null;
    target.ivBlockStatus = null;
    target.tvBlockStatus = null;
  }
}
