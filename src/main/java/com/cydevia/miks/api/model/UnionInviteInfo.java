package com.cydevia.miks.api.model;

/**
 * Result of adding or removing a union manager.
 */
public class UnionInviteInfo {
}
