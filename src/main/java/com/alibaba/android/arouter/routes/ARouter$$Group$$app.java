/*
 * Registers the eight activity routes of group "app" into the router's path map, each keyed by its
 * own path and carrying the extras its target screen receives. loadInto fills the map the caller
 * passes in, and the private params helper turns a flat name/type list into each route's
 * extra-type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cydevia.miks.ui.LabelSelectActivity;
import com.cydevia.miks.ui.article.ArticleActivity;
import com.cydevia.miks.ui.edit.AppMessageActivity;
import com.cydevia.miks.ui.group.GroupDetailActivity;
import com.cydevia.miks.ui.publish.GroupChooseActivity;
import com.cydevia.miks.ui.setting.language.LanguageActivity;
import com.cydevia.miks.ui.topic.TopicSearchActivity;
import com.cydevia.miks.ui.user.UserMessageActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The routes of group "app", with the types of their @Autowired extras (3 = int, 8 = String,
 * 10 = Parcelable list).
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path given to build, and every entry names "app" as its group, so a
    // lookup by path lands on the class registered here.
    atlas.put("/app/article/detail", RouteMeta.build(RouteType.ACTIVITY, ArticleActivity.class, "/app/article/detail", "app", params("article_id", 8), -1, -2147483648));
    // GroupChooseActivity takes four extras, for example link_url as a String and file_uri as a
    // Parcelable list.
    atlas.put("/app/choose/group", RouteMeta.build(RouteType.ACTIVITY, GroupChooseActivity.class, "/app/choose/group", "app", params("in_type", 8, "link_url", 8, "file_type", 8, "file_uri", 10), -1, -2147483648));
    atlas.put("/app/group/detail", RouteMeta.build(RouteType.ACTIVITY, GroupDetailActivity.class, "/app/group/detail", "app", params("in_type", 3, "group_id", 8), -1, -2147483648));
    // Routes whose screens receive no extras pass null instead of a map.
    atlas.put("/app/label_select", RouteMeta.build(RouteType.ACTIVITY, LabelSelectActivity.class, "/app/label_select", "app", null, -1, -2147483648));
    atlas.put("/app/message", RouteMeta.build(RouteType.ACTIVITY, AppMessageActivity.class, "/app/message", "app", null, -1, -2147483648));
    atlas.put("/app/setting/language", RouteMeta.build(RouteType.ACTIVITY, LanguageActivity.class, "/app/setting/language", "app", null, -1, -2147483648));
    atlas.put("/app/topic_search", RouteMeta.build(RouteType.ACTIVITY, TopicSearchActivity.class, "/app/topic_search", "app", null, -1, -2147483648));
    atlas.put("/app/user/detail", RouteMeta.build(RouteType.ACTIVITY, UserMessageActivity.class, "/app/user/detail", "app", params("user_id", 8, "in_type", 3), -1, -2147483648));
  }

  /**
   * Reads arguments two at a time: index i is the extra name and i + 1 its type code, so
   * params("in_type", 3, "group_id", 8) gives {in_type=3, group_id=8}. An odd count throws
   * ArrayIndexOutOfBoundsException on the last name, a repeated name keeps its later type, and a
   * value of the wrong type fails the cast.
   */
  private static Map<String, Integer> params(Object... nameTypes) {
    Map<String, Integer> map = new HashMap<>();
    for (int i = 0; i < nameTypes.length; i += 2) {
      map.put((String) nameTypes[i], (Integer) nameTypes[i + 1]);
    }
    return map;
  }
}
