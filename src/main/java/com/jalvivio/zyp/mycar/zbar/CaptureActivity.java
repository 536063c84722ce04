package com.jalvivio.zyp.mycar.zbar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.jalvivio.zyp.mycar.R;
import com.jalvivio.zyp.mycar.event.TextEvent;
import com.jalvivio.zyp.mycar.util.NullUtil;
import com.jalvivio.zyp.mycar.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Stands in for the camera QR-code scanner (the camera is a device that cannot be had here): the
 * code the camera would read is typed in instead. It is handed on the two ways callers read a scan:
 * as the result extra "extra_string", and as an EventBus TextEvent, which Home_SYFragment takes as a
 * membership card number.
 */
public class CaptureActivity extends AppCompatActivity {

    private EditText et_scanCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        et_scanCode = findViewById(R.id.et_scanCode);
        findViewById(R.id.tv_scanBack).setOnClickListener(v -> finish());
        findViewById(R.id.btn_scanConfirm).setOnClickListener(v -> {
            String code = et_scanCode.getText().toString().trim();
            if (NullUtil.isEmpty(code)) {
                ToastUtil.setToast("请输入二维码内容");
                return;
            }
            Intent data = new Intent();
            data.putExtra("extra_string", code);
            setResult(RESULT_OK, data);
            EventBus.getDefault().post(new TextEvent(code));
            finish();
        });
    }
}
