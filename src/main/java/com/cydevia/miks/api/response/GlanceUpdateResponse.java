/*
 * Resp specialised with GlanceUpdateInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.GlanceUpdateInfo;

public class GlanceUpdateResponse extends Resp<GlanceUpdateInfo> {
}
