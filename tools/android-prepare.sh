#!/usr/bin/env bash
# Called by Maven (maven-antrun-plugin, phase generate-sources). Does what the Android
# Gradle plugin would do before javac/kotlinc run:
#   1. unpacks every AAR that Maven resolved (lists written by dependency:build-classpath)
#   2. puts each AAR's classes.jar (+ libs/*.jar) on the class path: main AARs are
#      unzipped into target/classes, test-only AARs into target/test-classes
#   3. rewrites <id name="x"/> (aapt2 syntax) to <item type="id" name="x"/> (aapt v1)
#   4. merges the app manifest with every AAR manifest (Google's manifest-merger, run from
#      the class path that Maven resolved for maven-antrun-plugin: MERGER_CP)
#   5. links app res + AAR res with Debian's aapt v1 against framework-res.apk:
#      R.java for the app and for every library package (--extra-packages), and the
#      binary resource package (resources.arsc + compiled XML) that Robolectric loads.
# Inputs come from the environment (set in pom.xml); nothing here is machine-specific.
set -euo pipefail

: "${BUILD_DIR:?}" "${BASEDIR:?}" "${MAIN_AARS:?}" "${TEST_AARS:?}" "${MERGER_CP:?}" "${APP_PACKAGE:?}"
JAVA=${JAVA:-java}
APP_MANIFEST=${APP_MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
RES_DIR=${RES_DIR:-$BASEDIR/src/main/res}
ASSETS_DIR=${ASSETS_DIR:-$BASEDIR/src/main/assets}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-35}
# AARs whose res/ is NOT linked (their R class is still generated). Default: the old
# support library, whose attrs clash with androidx ("already defined with incompatible format").
SKIP_RES_REGEX=${SKIP_RES_REGEX:-/com/android/support/|/android/arch/}

command -v "$AAPT" >/dev/null || { echo "aapt not found: run tools/install-debian-deps.sh" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: run tools/install-debian-deps.sh" >&2; exit 1; }

AAR_DIR=$BUILD_DIR/aar
GEN_DIR=$BUILD_DIR/generated-sources/aapt
CLASSES=$BUILD_DIR/classes
TEST_CLASSES=$BUILD_DIR/test-classes
RES_APK=$BUILD_DIR/resources.ap_
MERGED_MANIFEST=$BUILD_DIR/merged-manifest/AndroidManifest.xml
mkdir -p "$AAR_DIR" "$CLASSES" "$TEST_CLASSES"

# build-classpath writes one line, entries separated by ':'; keep Maven's order
# (dependency tree pre-order: a library comes before the libraries it depends on).
split() { tr ':' '\n' < "$1" | sed '/^$/d'; }

unpack() { # $1 = aar file -> prints unpack dir
  local aar=$1 name dir
  name=$(basename "$(dirname "$(dirname "$aar")")")-$(basename "$(dirname "$aar")")
  dir=$AAR_DIR/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")_$name
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 does not know the <id> tag that aapt2-era AARs use in values*.xml
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    touch "$dir/.stamp"
  fi
  echo "$dir"
}

classes_into() { # $1 = unpacked aar dir, $2 = classes dir
  local jar stamp=$2/.aar-stamps/$(basename "$1")
  [ -f "$stamp" ] && [ "$stamp" -nt "$1/.stamp" ] && return 0
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'
  done
  mkdir -p "$2/.aar-stamps"; touch "$stamp"
}

res_args=(-S "$RES_DIR")
packages=()
lib_manifests=()
mapfile -t main_aars < <(split "$MAIN_AARS")
mapfile -t test_aars < <(split "$TEST_AARS")
for aar in "${main_aars[@]}"; do
  dir=$(unpack "$aar")
  classes_into "$dir" "$CLASSES"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # a library needs its own R class if it has resources of its own or of its deps (R.txt)
  [ -s "$dir/R.txt" ] && [ -n "$pkg" ] && packages+=("$pkg")
  lib_manifests+=("$dir/AndroidManifest.xml")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && ! [[ $aar =~ $SKIP_RES_REGEX ]]; then
    res_args+=(-S "$dir/res")
  fi
done

# test-only AARs (androidx.test:monitor, ...): classes only, onto the test class path
for aar in "${test_aars[@]}"; do
  printf '%s\n' "${main_aars[@]}" | grep -qxF "$aar" && continue
  classes_into "$(unpack "$aar")" "$TEST_CLASSES"
done

# manifest merge: ${applicationId} placeholders, library <provider>s (e.g. lifecycle-process),
# permissions, appComponentFactory... The result feeds aapt (-M) and Robolectric.
mkdir -p "$(dirname "$MERGED_MANIFEST")"; rm -f "$MERGED_MANIFEST"
if ! "$JAVA" -cp "$MERGER_CP" com.android.manifmerger.Merger \
     --main "$APP_MANIFEST" \
     --libs "$(IFS=:; echo "${lib_manifests[*]}")" \
     --property MIN_SDK_VERSION="$MIN_SDK" --property TARGET_SDK_VERSION="$TARGET_SDK" \
     --placeholder applicationId="$APP_PACKAGE" \
     --out "$MERGED_MANIFEST" --log WARNING > "$AAR_DIR/merger.log" 2>&1 \
   || [ ! -s "$MERGED_MANIFEST" ]; then
  echo "manifest merge failed:" >&2; cat "$AAR_DIR/merger.log" >&2; exit 1
fi
cat "$AAR_DIR/merger.log"

extra_args=()
[ ${#packages[@]} -gt 0 ] && extra_args=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
assets_args=()
[ -d "$ASSETS_DIR" ] && assets_args=(-A "$ASSETS_DIR")

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR"
aapt_cmd=("$AAPT" package -f -m --auto-add-overlay
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK"
  -M "$MERGED_MANIFEST" "${res_args[@]}" "${assets_args[@]}"
  -I "$FRAMEWORK_RES"
  "${extra_args[@]}"
  -J "$GEN_DIR" -F "$RES_APK")
echo "${aapt_cmd[*]}" > "$AAR_DIR/aapt-command.txt"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, ${#packages[@]} library R packages (full command: $AAR_DIR/aapt-command.txt)"
# --auto-add-overlay prints one "nothing matches overlay file" note per library file: drop them
if ! "${aapt_cmd[@]}" 2> "$AAR_DIR/aapt.log"; then
  grep -v 'nothing matches overlay file' "$AAR_DIR/aapt.log" >&2
  exit 1
fi
grep -v 'nothing matches overlay file' "$AAR_DIR/aapt.log" || true   # warnings, if any
# Manifest.java (the app's own <permission>s) is checked in with the sources: keep that one
rm -f "$GEN_DIR/$(echo "$APP_PACKAGE" | tr . /)/Manifest.java"
