package com.cydevia.miks.api.model;

/**
 * Result of leaving a group.
 */
public class QuitGroupInfo {
}
