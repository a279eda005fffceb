#!/usr/bin/env bash
# Runs Debian's aapt over the app's resources and those of the served AARs: writes R.java for the app and for
# every package whose R the code or a library reads (-m: one folder per package), and resources.ap_ (with the
# assets beside res), which
# Robolectric reads through com/android/tools/test_config.properties.
# Usage: aapt.sh <manifest> <app res dir> <unzipped AARs dir> <R java out dir> <resources.ap_ out>
set -euo pipefail
manifest=$1 res=$2 aars=$3 gen=$4 apk=$5
args=(-S "$res")
assets=$(dirname "$res")/assets
[ -d "$assets" ] && args+=(-A "$assets")
pkgs=(com.pelvalin.base com.pelvalin.recycler)
# androidx parts are there for their classes only (the resources are the support library's)
for d in "$aars"/*/; do
  case "$(basename "$d")" in androidx.core.*|androidx.lifecycle.*|androidx.versionedparcelable.*|androidx.legacy.*) continue ;; esac
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
done
mkdir -p "$gen" "$(dirname "$apk")"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M "$manifest" "${args[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk"
