/*
 * Fills a TopicActivity's topic field from the "topic" string extra of its launch intent. The
 * target must be a TopicActivity or the cast fails, and an absent extra leaves topic null.
 */
package com.cydevia.miks.ui.topic;

import c.a.a.a.e.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.f().a(SerializationService.class);
    TopicActivity substitute = (TopicActivity)target;
    substitute.topic = substitute.getIntent().getStringExtra("topic");
  }
}
