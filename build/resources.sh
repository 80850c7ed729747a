#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# rewrites their res/ for Debian's aapt, puts their classes into target/classes, makes R and the
# resource APK with one aapt call, writes Robolectric's test_config.properties, and makes the
# stand-in backend's certificate and trust store.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars" out="$target/aar"
mkdir -p "$out" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$out/$name"
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qq -o "$jar" -d "$target/classes" -x 'META-INF/*' '*/R.class' '*/R$*.class' 'R.class' 'R$*.class' >/dev/null 2>&1 || [ $? -eq 11 ]
  done
  touch "$dir/.done"
done

pkgs=() sargs=()
for dir in "$out"/*/; do
  pkg="$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  [ -n "$pkg" ] && [ "$pkg" != com.ZensaRia ] && pkgs+=("$pkg")
  [ -d "$dir/res" ] && sargs+=(-S "$dir/res")
done
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package com.ZensaRia \
  --extra-packages "$extra" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${sargs[@]}" \
  -A "$root/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ZensaRia
PROPS

backend="$target/backend"
if [ ! -f "$backend/truststore.jks" ]; then
  mkdir -p "$backend"
  san="$(grep -v '^#' "$root/stubs/backend/hosts" | awk 'NF>1{for(i=2;i<=NF;i++) printf "dns:%s,", $i}')ip:127.0.0.1"
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
    -ext "SAN=$san" -keystore "$backend/keystore.jks" -storepass changeit -keypass changeit -noprompt >/dev/null
  keytool -exportcert -alias backend -keystore "$backend/keystore.jks" -storepass changeit -file "$backend/backend.crt" >/dev/null
  keytool -importcert -alias backend -file "$backend/backend.crt" -keystore "$backend/truststore.jks" -storepass changeit -noprompt >/dev/null
fi
