package com.brirafen.solar.link;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import stubs.device.DeviceServer;

/**
 * Starts the device stand-in once its ports are free. They are the app's fixed ports (DeviceServer.TCP_PORT, UDP_PORT),
 * inside the range the system hands out to outgoing connections, so on a busy machine another socket (a connection that
 * was given that port, lingering a minute after it closes, or another run's stand-in) may hold one for a while; the
 * stand-in's bind would then fail at once.
 */
public final class Devices {
  private Devices() {
  }

  public static DeviceServer start(File data) throws Exception {
    for (int i = 0; !free(); i++) {
      if (i == 1200) throw new BindException("the device stand-in's ports stay taken");
      Thread.sleep(100);
    }
    return DeviceServer.start("127.0.0.1", 0, data);
  }

  /** Whether the stand-in's sockets, made as it makes them, can be bound now. */
  private static boolean free() {
    try (ServerSocket tcp = new ServerSocket(); DatagramSocket udp = new DatagramSocket(null)) {
      tcp.setReuseAddress(true);
      tcp.bind(new InetSocketAddress("127.0.0.1", DeviceServer.TCP_PORT));
      udp.setReuseAddress(true);
      udp.bind(new InetSocketAddress("127.0.0.1", DeviceServer.UDP_PORT));
      return true;
    } catch (IOException taken) {
      return false;
    }
  }
}
