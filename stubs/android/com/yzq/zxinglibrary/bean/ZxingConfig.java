// Stand-in for the QR scanner's ZxingConfig; the app passes it with default settings.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
}
