/*
 * Resp specialised with CreateCompanyInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.CreateCompanyInfo;

public class CreateCompanyResponse extends Resp<CreateCompanyInfo> {
}
