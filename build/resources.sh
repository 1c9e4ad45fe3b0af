#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, resources compiled
# with aapt2), then links the app's resources into target/resources.ap_ with the ids of R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
R_JAVA=src/main/java/com/calbedor/main/discovery/R.java
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r

libs=()
packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    $AAPT2 compile --dir "$dir/res" -o "$dir/res.zip"
    libs+=("$dir/res.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# Stable ids: one line an entry of R.java, so aapt2 gives each resource the id that the code holds.
awk '/public static final class/ {type=$5}
     /public static final int [A-Za-z0-9_]+=[0-9]+;/ && type != "styleable" {
       split($5, kv, "="); sub(";", "", kv[2]);
       printf "com.calbedor.main.discovery:%s/%s = 0x%08x\n", type, kv[1], kv[2] }' $R_JAVA > $T/stable-ids.txt

$AAPT2 compile --dir src/main/res -o $T/app-res.zip
$AAPT2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  --package-id 0x64 --allow-reserved-package-id --stable-ids $T/stable-ids.txt \
  --auto-add-overlay --non-final-ids --java $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -o $T/resources.ap_ "${libs[@]}" -R $T/app-res.zip
# R.java and Manifest.java of the sources stay the app's; the library R classes stay.
rm -f $T/generated-sources/r/com/calbedor/main/discovery/{R,Manifest}.java
