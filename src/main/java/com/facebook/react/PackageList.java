package com.facebook.react;

import android.app.Application;
import com.facebook.react.shell.MainReactPackage;
import java.util.ArrayList;

/**
 * As React Native's Gradle plugin generates it for this app: the core package, and no autolinked
 * native libraries.
 */
public class PackageList {

  public PackageList(Application application) {}

  public ArrayList<ReactPackage> getPackages() {
    ArrayList<ReactPackage> packages = new ArrayList<>();
    packages.add(new MainReactPackage());
    return packages;
  }
}
