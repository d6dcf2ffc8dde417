/*
 * Resp specialised with PublishResult, from this package, adding no members.
 */
package com.cydevia.miks.api.response;

public class PublishResponse extends Resp<PublishResult> {
}
