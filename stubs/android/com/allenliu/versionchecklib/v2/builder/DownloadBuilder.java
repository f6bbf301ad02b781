// Stand-in for VersionCheckLib's DownloadBuilder; the app only declares fields of this type.
package com.allenliu.versionchecklib.v2.builder;

public class DownloadBuilder {
}
