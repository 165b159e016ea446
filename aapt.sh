#!/bin/sh
# Run by exec-maven-plugin in generate-sources, from the project base dir:  sh aapt.sh <project.build.directory>
# Input : <target>/aar/*.aar  (copied there by maven-dependency-plugin:copy-dependencies, includeTypes=aar)
# Output: <target>/classes/...              classes.jar + libs/*.jar of every AAR (so javac and surefire see them)
#         <target>/generated-sources/r/     R.java for the app package and for every AAR package that has an R.txt
#         <target>/resources.ap_            binary resources (resources.arsc + compiled res + manifest) for Robolectric
#         <target>/test-classes/com/android/tools/test_config.properties  (tells Robolectric where they are)
# Needs: apt-get install aapt android-framework-res unzip
set -eu
T=$1
BASE=$(pwd)
FW=/usr/share/android-framework-res/framework-res.apk   # API 29; aapt cannot read android-all jars
X=$T/aar-exploded
GEN=$T/generated-sources/r
rm -rf "$X" "$GEN" "$T/classes"   # always fresh: no stale classes from a previous dependency set
mkdir -p "$X" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

RES=""
ASSETS=""
if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
PKGS=""
for aar in "$T"/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  rm "$aar"   # copy-dependencies never deletes, so an old version would otherwise linger next to the new one
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt (v1) does not know the <id name=".."/> shorthand that newer AGP writes (lifecycle 2.3, savedstate 1.1)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g; s#</id>#</item>#g' {} +
    RES="$RES -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done

# App res first (wins), then every AAR's res as auto-added overlays. Constant ids (ButterKnife @BindView needs them).
# shellcheck disable=SC2086
if ! aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FW" \
    -S src/main/res $ASSETS $RES \
    --extra-packages "com.misarel.safekb$PKGS" \
    -J "$GEN" -F "$T/resources.ap_" > "$T/aapt.log" 2>&1; then
  cat "$T/aapt.log" >&2
  exit 1
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
EOF
