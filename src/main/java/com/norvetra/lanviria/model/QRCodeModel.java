/*
 * Read-only profile record of five strings, among them a QR code value and an avatar; nothing here
 * assigns them, so each getter returns null until filled.
 */
package com.norvetra.lanviria.model;

public class QRCodeModel {
    private String avatar;
    private String gender;
    private String qr_code;
    private String residecity;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getResidecity() {
        return residecity;
    }

    public String getUsername() {
        return username;
    }
}
