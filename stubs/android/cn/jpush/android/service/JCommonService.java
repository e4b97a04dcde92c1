// Stand-in for JPush's JCommonService (cn.jpush.android, push service: plain stand-in): the service the
// app declares for the SDK; it does no work and allows no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
