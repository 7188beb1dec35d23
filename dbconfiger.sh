#!/bin/bash
# Starts the wizard on the install home HOME, as its launcher would: from HOME/bin, with HOME as
# its argument. A HOME without admin/ is laid out first from src/main/home and the server
# stand-in stubs/bin/oscar. Further arguments are JVM options, such as -Ddbconfiger.multipleInstance=true.
set -e
here=$(cd "$(dirname "$0")" && pwd)
[ -n "$1" ] || { echo "usage: $0 HOME [JVM options]" >&2; exit 2; }
home=$(mkdir -p "$1" && cd "$1" && pwd)
shift
jar=$here/target/dbconfiger-1.0.jar
[ -f "$jar" ] || mvn -q -B -f "$here/pom.xml" package -DskipTests
if [ ! -d "$home/admin" ]; then
    cp -r "$here/src/main/home/." "$home/"
    mkdir -p "$home/bin" "$home/odbs" "$home/arch"
    cp "$here/stubs/bin/oscar" "$home/bin/"
    touch "$home/admin/system.conf"
fi
cd "$home/bin"
exec java "$@" -jar "$jar" "$home"
