#!/usr/bin/env bash
# Starts the stub server (the app's two backend servers) on this machine: bash stubs/server/run.sh [port]
# Port 8089 by default, which is where Api points unless -Dbus.api.url / -Dbus.api2.url say otherwise.
# Needs only a JDK 17 and Gson (from the local Maven repository, or GSON_JAR=...).
set -euo pipefail
cd "$(dirname "$0")/../.."
GSON=${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar}
[ -f "$GSON" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.5
mkdir -p target/stubserver
javac --release 17 -encoding UTF-8 -cp "$GSON" -d target/stubserver stubs/server/stubserver/*.java
exec java -cp "target/stubserver:stubs/data:$GSON" stubserver.StubServer "${1:-8089}"
