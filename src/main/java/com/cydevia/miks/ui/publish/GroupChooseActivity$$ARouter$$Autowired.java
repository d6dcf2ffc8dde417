/*
 * Copies the launch extras "in_type", "link_url", "file_type" and "file_uri" from a
 * GroupChooseActivity's intent into its public fields when inject is called with that activity as
 * target.
 */
package com.cydevia.miks.ui.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class GroupChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupChooseActivity substitute = (GroupChooseActivity)target;
    substitute.inType = substitute.getIntent().getStringExtra("in_type");
    substitute.linkUrl = substitute.getIntent().getStringExtra("link_url");
    substitute.fileType = substitute.getIntent().getStringExtra("file_type");
    // A missing extra leaves null here; a stored value that is not an ArrayList throws
    // ClassCastException at this cast.
    substitute.fileUris = (ArrayList<android.net.Uri>)substitute.getIntent().getSerializableExtra("file_uri");
  }
}
