/*
 * Holds one text message with destination and callback addresses, the object SMS.send takes. The
 * destination must be at most 20 digits with an optional leading '+', and the text at most 80
 * chars; otherwise an IllegalArgumentException is thrown, while the callback is stored unchecked.
 * The three-argument constructor goes through these setters and throws the same way, while the
 * no-argument one sets every field to an empty string.
 */
package com.samsung.util;

public class SM {
    /** destination address of SM */
    private String destAddr;

    /** callback address */
    private String callbackAddr;

    /** message data */
    private String message;

    /** Maximum data size */
    private final int MaximumDataSize = 80;
    
    public SM() {
        destAddr = "";
        callbackAddr = "";
        message = "";
    }

    public SM(String dest, String callback, String textMessage) {
        setDestAddress(dest);
        setCallbackAddress(callback);
        setData(textMessage);
    }

    public void setDestAddress(String address) {
        // if address is invalid
        if (!checkPhoneNumber(address)) {
            throw new IllegalArgumentException("Invalid DestAddress");
        }
        destAddr = address;
    }

    public void setCallbackAddress(String address) {
        callbackAddr = address;
    }

    public void setData(String textMessage) {
        // if message is invalid
        if (textMessage != null && textMessage.length() > MaximumDataSize) {
            throw new IllegalArgumentException("Invalid textMessage size");
        }
        message = textMessage;
    }

    public String getDestAddress() {
        return destAddr;
    }

    public String getCallbackAddress() {
        return callbackAddr;
    }

    public String getData() {
        return message;
    }

    /**
     * Method to check phone number: up to 20 digits, optionally led by '+'
     */
    private boolean checkPhoneNumber(String addr) {
        if (addr == null) {
            return false;
        }

        // An empty string has no chars to reject and passes, so "" is an accepted destination.
        int len = addr.length();
        if (len > 20) {
            return false;
        }

        for (int i = 0; i < len; i++) {
            char c = addr.charAt(i);
            // '+' is allowed only at index 0, so "+4412" passes but "44+12" fails; the '+' also
            // counts toward the 20-char cap.
            if (!(('0' <= c && c <= '9') || (c == '+' && i == 0))) {
                return false;
            }
        }
        return true;
    }

}
