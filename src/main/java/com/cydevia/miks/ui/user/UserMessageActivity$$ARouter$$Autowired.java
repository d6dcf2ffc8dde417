/*
 * Fills UserMessageActivity's routed fields from its launching intent: the "user_id" string extra
 * goes into userId and the "in_type" int extra into inType, which keeps its current value when
 * that extra is absent.
 */
package com.cydevia.miks.ui.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserMessageActivity substitute = (UserMessageActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("user_id");
    substitute.inType = substitute.getIntent().getIntExtra("in_type", substitute.inType);
  }
}
