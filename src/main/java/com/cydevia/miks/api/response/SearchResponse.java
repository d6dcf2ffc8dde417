/*
 * Resp specialised with SearchInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.SearchInfo;

public class SearchResponse extends Resp<SearchInfo> {
}
