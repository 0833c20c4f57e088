package com.calvitix.runing.ui.entity;

/**
 * Reply of /userInfo/updateinfo. The app reads only the envelope, so the data carries no fields
 * here.
 */
public class IdentityInformationTwoEntity {
}
