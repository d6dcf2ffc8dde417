package com.cydevia.miks.api.model;

/**
 * The user's interest-tag status.
 */
public class UserTagStatus {
}
