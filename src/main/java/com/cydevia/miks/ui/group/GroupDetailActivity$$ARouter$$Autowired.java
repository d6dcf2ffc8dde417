/*
 * Copies the group_id and in_type intent extras into a GroupDetailActivity. When in_type is
 * absent, the field keeps its current value. A SerializationService is first looked up through the
 * ARouter instance.
 */
package com.cydevia.miks.ui.group;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupDetailActivity substitute = (GroupDetailActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("group_id");
    substitute.inType = substitute.getIntent().getIntExtra("in_type", substitute.inType);
  }
}
