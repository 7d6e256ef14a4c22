// Stand-in for the phone's vibration motor (Nokia UI API, which no registry serves).
// The motor is a device and is not rebuilt: each call prints one line.
package com.nokia.mid.ui;

public class DeviceControl {
  public static void startVibra(int freq, long duration) {
    System.out.println("vibra: freq " + freq + ", " + duration + " ms");
  }
}
