/*
 * Extends the standard CUBA user editor screen without adding or overriding anything.
 */
package com.company.sec1.web.screens.extuser;

import com.haulmont.cuba.gui.app.security.user.edit.UserEditor;

public class ExtUserEditor extends UserEditor {}
