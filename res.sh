#!/bin/bash
# Puts the AARs' classes on the class paths and links the app's res with theirs (Debian's aapt v1):
# R classes into target/generated-sources/r, resources into target/res.apk, read by Robolectric.
set -e
t=$PWD/target; x=$t/aar-x; rm -rf $x $t/generated-sources/r; mkdir -p $x/ids/values $t/generated-sources/r $t/classes/com/android/tools $t/test-classes
S=(-S src/main/res); P=()
for a in $t/aar/material-*.aar $(ls $t/aar/*.aar | grep -v /material-); do
  n=$(basename $a .aar); d=$x/$n; unzip -qo $a -d $d
  case $n in monitor-*|espresso-*) o=$t/test-classes;; *) o=$t/classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $o; done
  [ -s $d/R.txt ] && P+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
  [ -d $d/res ] || continue
  sed -i -E 's#<id name=("[^"]*")\s*/>#<item type="id" name=\1/>#g; s#<attr format="[^"]*" (name="android:)#<attr \1#g' $d/res/values*/*.xml 2>/dev/null || true
  S+=(-S $d/res)
done
{ echo '<resources>'; grep -rhoE '@\+?id/\w+' src/main/res $x/*/res | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#<item type="id" name="&"/>#'; echo '</resources>'; } > $x/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${S[@]}" -S $x/ids --extra-packages $(IFS=:; echo "${P[*]}") -J $t/generated-sources/r -F $t/res.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=work.curioustools.pdfwidget\n' \
  $PWD/src/main/AndroidManifest.xml $t/res.apk > $t/classes/com/android/tools/test_config.properties
