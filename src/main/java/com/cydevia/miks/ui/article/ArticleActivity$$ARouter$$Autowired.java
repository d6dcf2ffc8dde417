/*
 * Fills ArticleActivity's articleId from the "article_id" string extra of the intent that launched
 * it, casting the target given to inject, and stores ARouter's SerializationService in a field.
 */
package com.cydevia.miks.ui.article;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticleActivity substitute = (ArticleActivity)target;
    substitute.articleId = substitute.getIntent().getStringExtra("article_id");
  }
}
