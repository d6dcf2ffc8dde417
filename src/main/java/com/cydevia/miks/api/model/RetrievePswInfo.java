package com.cydevia.miks.api.model;

/**
 * Result of asking for a password reset mail.
 */
public class RetrievePswInfo {
}
