package com.calvitix.runing.util;

/**
 * The type that BaseActivity.permissionsChecker() returns; every screen returns null.
 */
public class PermissionsCheckerUtils {
}
