/*
 * Six distinct int request codes between 2007 and 2112. Keeping them distinct lets a handler tell
 * which request a returned code belongs to.
 */
package com.renratra.pnlclass.pnlclass_student.other.constants;

public class PermissionConstants {
    public static final int READ_CONTACTS = 2112;
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 2111;
    public static final int REQUEST_FILE_WRITE = 2010;
    public static final int REQUEST_RECORD = 2009;
    public static final int REQUEST_PHOTO = 2008;
    public static final int CAMERA = 2007;
}
