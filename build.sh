#!/bin/bash
# Compiles, packs res with R.java's ids through aapt, then runs the Robolectric test.
set -e
mvn -q test-compile
mkdir -p target/ids/values
awk 'BEGIN {print "<resources>"} END {print "</resources>"} / class /{t=$5} / int /{n=$5; i=$7; sub(";", "", i); if (t == "style") gsub("_", ".", n)
  if (t == "id") print "<item type=\"id\" name=\"" n "\" />"
  print "<public type=\"" t "\" name=\"" n "\" id=\"" i "\" />"}' src/main/java/com/garlerel/app/R.java > target/ids/values/public.xml
m2=~/.m2/repository
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/ids --auto-add-overlay \
  -I $m2/org/robolectric/android-all/14-robolectric-10818077/*.jar -F target/app.apk
(cd target/test-classes && jar xf $m2/androidx/test/monitor/*/*.aar classes.jar && jar xf classes.jar)
mvn test
