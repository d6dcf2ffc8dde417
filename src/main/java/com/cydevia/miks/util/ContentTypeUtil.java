package com.cydevia.miks.util;

import com.cydevia.miks.constants.AppConstants;

/**
 * Kinds of boost entries (an article's boosts and rewards are comments whose content is an emoji).
 */
public class ContentTypeUtil {

    /**
     * Index of the kind of a boost entry, in the order of ArticleEvents.CONTENT_TYPE_ICONS:
     * 0 a boost (AppConstants.EMOJI_SMILE, also anything unknown), 1 a reward
     * (AppConstants.EMOJI_COFFEE).
     */
    public static int getTypeIndex(String contentType) {
        if (AppConstants.EMOJI_COFFEE.equals(contentType)) {
            return 1;
        }
        return 0;
    }
}
